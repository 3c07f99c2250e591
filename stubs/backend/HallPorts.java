// Part of the backend stand-in (see BackendServer): the Ports of the main frame and hall, nearby, search, leaderboards and the voice shelf (jobs B, E, N).
package backend;

class HallPorts {
    static void register(Ports ports) {
    }
}
