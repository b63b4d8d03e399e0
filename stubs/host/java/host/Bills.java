package host;

/** The server stand-in's operations on utility bills and mobile top-up. */
final class Bills {

    static void register() {
    }
}
