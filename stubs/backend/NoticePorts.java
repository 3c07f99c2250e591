// Part of the backend stand-in (see BackendServer): the Ports of messages, contacts and gifts (job I).
package backend;

class NoticePorts {
    static void register(Ports ports) {
    }
}
