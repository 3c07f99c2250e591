// Part of the backend stand-in (see BackendServer): the Ports of wallet, VIP, coupons, invites and sharing (jobs J, K); payment Ports answer unpaid.
package backend;

class WalletPorts {
    static void register(Ports ports) {
    }
}
