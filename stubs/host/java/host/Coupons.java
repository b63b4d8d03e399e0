package host;

/** The server stand-in's operations on coupons and their merchants. */
final class Coupons {

    static void register() {
    }
}
