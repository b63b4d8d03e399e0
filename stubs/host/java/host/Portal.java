package host;

/** The server stand-in's operations on the portal's app pages and adverts. */
final class Portal {

    static void register() {
    }
}
