package host;

/** The server stand-in's operations on e-cards and prepaid cards. */
final class ECards {

    static void register() {
    }
}
