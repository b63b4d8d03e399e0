// Params: what the scripts need to know about the server.
var Params = {
    // The code of an operation the server has done; any other code refuses it.
    success: "0000",
    // The request header that carries the session of the logged-in user.
    sessionHeader: "session"
};
