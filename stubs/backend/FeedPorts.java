// Part of the backend stand-in (see BackendServer): the Ports of dynamics and short videos (jobs F, G).
package backend;

class FeedPorts {
    static void register(Ports ports) {
    }
}
