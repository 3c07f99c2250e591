// Part of the backend stand-in (see BackendServer): the Ports of sign-in and settings beyond the start (jobs A, L).
package backend;

class AccountPorts {
    static void register(Ports ports) {
    }
}
