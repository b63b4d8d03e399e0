package host;

/** The server stand-in's operations on orders and payments. */
final class Payments {

    static void register() {
    }
}
