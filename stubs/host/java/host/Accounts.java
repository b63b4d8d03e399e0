package host;

/** The server stand-in's operations on users, sessions, SMS codes, passwords and profiles. */
final class Accounts {

    static void register() {
    }
}
