// Registration: the phone and its SMS code ("RegisterPhone"), then the login password
// ("RegisterDetails"); the server checks the code again when it opens the account.
var RegisterPhone = {
    mobile: "",
    code: "",

    reqCode: function (d) {
        if (Member.filled(d.mobile, "请输入手机号")) {
            AuthCode.send("smsCode", { mobile: d.mobile, type: "register" }, "mobileVerifyView");
        }
    },

    showNext: function (d) {
        if (!Member.filled(d.mobile, "请输入手机号", d.code, "请输入验证码")) {
            return;
        }
        Net.call("checkSmsCode", { mobile: d.mobile, code: d.code }, function () {
            RegisterPhone.mobile = d.mobile;
            RegisterPhone.code = d.code;
            Scene.show("RegisterDetails", { userName: d.mobile });
        }, null, true);
    }
};

var RegisterDetails = {
    confirmRegister: function (d) {
        var error = Member.pwdError(d.loginPwd_len, d.checkPwd)
            || (d.pwd_md5_hash !== d.confirmPwd_md5_hash ? "两次输入的登录密码不一致" : null);
        if (error) {
            Platform.alert(error);
            return;
        }
        Net.call("register", { mobile: d.userName, code: RegisterPhone.code, pwd: d.pwd, ciperKey: d.ciperKey }, function () {
            Platform.alert("注册成功，请登录", null, null, function () {
                Scene.show("LoginView", {});
            });
        }, null, true);
    },

    showAgreement: function (d) {
        Scene.show("RegisterAgreement", { agreement: d.agreement });
    }
};
