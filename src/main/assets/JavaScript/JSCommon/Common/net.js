// Net: requests to the server. A request is a list of operations {op, data}, sent as the body with
// the session in the header; the answer holds one result {code, msg, data} per operation.
var Net = {
    session: "",

    // Sends the operations (with the loading dialog when withDialog); onDone gets the data of each
    // in order. A network failure or a refusal is shown to the user, and onFail gets its message.
    request: function (ops, onDone, onFail, withDialog) {
        var header = {};
        header[Params.sessionHeader] = Net.session;
        var send = withDialog ? Platform.netConnect : Platform.netAsynConnect;
        send({ body: ops, header: header }, function (answer) {
            var message = Net.failure(answer);
            if (message != null) {
                Platform.alert(message);
                if (onFail) {
                    onFail(message);
                }
                return;
            }
            var data = [];
            for (var i = 0; i < answer.results.length; i++) {
                data.push(answer.results[i].data);
            }
            onDone(data);
        });
    },

    // One operation: onDone gets its data.
    call: function (op, data, onDone, onFail, withDialog) {
        Net.request([{ op: op, data: data || {} }], function (all) { onDone(all[0]); }, onFail, withDialog);
    },

    // The message of a failed answer: the network error's (netconnect_result_*), or the first
    // refusal's; null when every operation is done.
    failure: function (answer) {
        if (answer.errorCode) {
            return answer.errorMsg;
        }
        for (var i = 0; i < answer.results.length; i++) {
            if (answer.results[i].code !== Params.success) {
                return answer.results[i].msg;
            }
        }
        return null;
    }
};
