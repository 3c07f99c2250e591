// Part of the backend stand-in (see BackendServer): the Ports of quick match and 1:1 calls (jobs C, D).
package backend;

class CallPorts {
    static void register(Ports ports) {
    }
}
