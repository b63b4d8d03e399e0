package host;

/** The server stand-in's operations on versions and recommenders. */
final class Settings {

    static void register() {
    }
}
