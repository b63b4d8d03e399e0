package host;

/** The server stand-in's operations on bank cards. */
final class Cards {

    static void register() {
    }
}
