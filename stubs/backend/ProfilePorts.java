// Part of the backend stand-in (see BackendServer): the Ports of profiles, certification, honor and reports (jobs H, M).
package backend;

class ProfilePorts {
    static void register(Ports ports) {
    }
}
