// Member: the logged-in user. After a login, Net.session is the server's session and window.User
// is {mobile, customerName, payPwdSet ("1"/"0")}; window.User is null while nobody is logged in.
var Member = {
    // Takes pairs (value, message): shows the message of the first empty value; true when none is.
    filled: function () {
        for (var i = 0; i < arguments.length; i += 2) {
            if (!arguments[i]) {
                Platform.alert(arguments[i + 1]);
                return false;
            }
        }
        return true;
    },

    // What is wrong with a password of len characters (check "true": one character repeated),
    // named name (default 登录密码); null when nothing is.
    pwdError: function (len, check, name) {
        name = name || "登录密码";
        if (!(len > 0)) {
            return "请输入" + name;
        }
        if (len < 6) {
            return name + "应为6-20位";
        }
        return check === "true" ? name + "不能是同一字符的重复" : null;
    },

    // Runs next at once when a user is logged in, otherwise once the login page has logged one in.
    ensure: function (next) {
        if (window.User) {
            next();
        } else {
            LoginIndex.showLogin(next);
        }
    },

    // Keeps the login answer d of the password pwd (PassGuard output) made with ciperKey.
    keep: function (d, pwd, ciperKey) {
        Net.session = d.session;
        window.User = { mobile: d.mobile, customerName: d.customerName, payPwdSet: d.payPwdSet };
        Platform.saveLoginInfo({ mobile: d.mobile, customerName: d.customerName, loginPwd: pwd, ciperKey: ciperKey });
        Platform.bindServer();
        Member.showOnHome(d.mobile);
    },

    // Forgets the user (after the server's logout) and reloads Home's portal.
    logout: function () {
        Net.session = "";
        window.User = null;
        Platform.updateKeychain([{ key: "userName-evvinia", value: "" }]);
        Member.showOnHome("");
        Scene.set([Scene.item("webView", "loadAfterLogout", true)], "Home");
    },

    // Home's bar: the mobile logged in (or none) and its login or logout button.
    showOnHome: function (mobile) {
        Scene.set([Scene.item("mobileLabel", "text", mobile), Scene.item("btn_login", "hidden", !!mobile),
            Scene.item("btn_logout", "hidden", !mobile)], "Home");
    }
};
window.User = null;

// The login page ("LoginView"). A login goes back to Home (after setting a gesture, when none is kept
// for the user); once the login page is gone, what waited for the login runs.
var LoginIndex = {
    next: null,

    showLogin: function (next) {
        LoginIndex.next = typeof next === "function" ? next : null;
        Scene.show("LoginView", {});
    },

    // From the login page, or from the gesture page with the password kept for the gesture.
    onLogin: function (d) {
        if (!Member.filled(d.userName, "请输入手机号", d.len > 0, "请输入登录密码")) {
            return;
        }
        Net.call("login", { mobile: d.userName, pwd: d.pwd, ciperKey: d.ciperKey }, function (r) {
            Member.keep(r, d.pwd, d.ciperKey);
            if (d.gesPwdStatus === "1") {
                Platform.goBack({ name: "Home" });
            } else {
                // No gesture kept for the user on this device: one is set first.
                Scene.show("GesturePasswordView", { iPwdState: "0", callBackFun: "LoginIndex.onGestureSet",
                    loginPwd: d.pwd, ciperKey: d.ciperKey });
            }
        }, function () {
            Scene.set([Scene.item("tf_pwd", "clear", true)]);
        }, true);
    },

    onLeaveLoginPage: function () {
        var next = LoginIndex.next;
        LoginIndex.next = null;
        if (next && window.User) {
            next();
        }
    },

    toFindLoginPwd: function () {
        Scene.show("LoginPwdResetVerify", { url: LoginPwdResetVerify.url });
    },

    // The gesture was forgotten (and wiped): log in with the password again.
    retrieveGesturePwd: function () {
        LoginIndex.showLogin();
    }
};

// The identity check of the login-password reset. The verify page ("LoginPwdResetVerify") is a web
// page that hands the mobile and the SMS code to the scripts: reqCode, then verify, which opens the
// reset page; the server checks the code again with the new password.
var LoginPwdResetVerify = {
    url: "http://portal.example/MyCenter/LoginPwdReset",
    mobile: "",
    code: "",

    reqCode: function (d) {
        if (Member.filled(d.mobile, "请输入手机号")) {
            AuthCode.send("smsCode", { mobile: d.mobile, type: "reset" });
        }
    },

    verify: function (d) {
        if (!Member.filled(d.mobile, "请输入手机号", d.code, "请输入验证码")) {
            return;
        }
        Net.call("checkSmsCode", { mobile: d.mobile, code: d.code }, function () {
            LoginPwdResetVerify.mobile = d.mobile;
            LoginPwdResetVerify.code = d.code;
            Scene.show("LoginPwdReset", { nextFunc: "LoginPwdReset.onSubmit" });
        }, null, true);
    }
};

// The reset page's nextFunc: the new password, then the login page.
var LoginPwdReset = {
    onSubmit: function (d) {
        var error = Member.pwdError(d.pwd_len, d.check);
        if (error) {
            Platform.alert(error);
            return;
        }
        Net.call("resetLoginPwd", { mobile: LoginPwdResetVerify.mobile, code: LoginPwdResetVerify.code,
            pwd: d.pwd, ciperKey: d.ciperKey }, function () {
            Platform.alert("登录密码已重置，请重新登录", null, null, function () {
                Scene.show("LoginView", {});
            });
        }, null, true);
    }
};

// The account menu ("AccountIndex"); the pay-password pages it opens are the pay password's.
var AccountIndex = {
    setPayBtnHidden: function () {
        Net.call("userInfo", {}, function (d) {
            var set = d.payPwdSet === "1";
            if (window.User) {
                window.User.payPwdSet = d.payPwdSet;
            }
            Scene.set([Scene.item("btn_setPayPwd", "hidden", set), Scene.item("btn_modifyPayPwd", "hidden", !set),
                Scene.item("btn_retrievePayPwd", "hidden", !set)], "AccountIndex");
        });
    },
    modifyLoginpwd: function () { Scene.show("LoginpwdModifiedIndex", {}); },
    modifyPaypwd: function () { Scene.show("PaypwdModifiedIndex", {}); },
    retrievePaypwd: function () { PayPwdResetVerify.show("AccountIndex"); },
    setPaypwd: function () { Scene.show("PaypwdSetIndex", {}); },
    showUserInfo: function () {
        Net.call("userInfo", {}, function (d) {
            Scene.show("UserInfo", { nextForm: d.nextForm });
        }, null, true);
    }
};

var LoginpwdModifiedIndex = {
    onConfirm: function (d) {
        var error = !(d.oldPwd_len > 0) ? "请输入原登录密码" : Member.pwdError(d.pwd_len, d.check, "新登录密码")
            || (d.pwd_md5_hash !== d.confirmPwd_md5_hash ? "两次输入的新登录密码不一致" : null);
        if (error) {
            Platform.alert(error);
            return;
        }
        Net.call("changeLoginPwd", { oldPwd: d.oldPwd, pwd: d.pwd, ciperKey: d.ciperKey }, function () {
            Platform.saveLoginInfo({ mobile: window.User.mobile, customerName: window.User.customerName,
                loginPwd: d.pwd, ciperKey: d.ciperKey });
            Platform.alert("登录密码修改成功", null, null, function () {
                Scene.back();
            });
        }, null, true);
    }
};

// SetupIndex: the settings pages (SetupHome, AboutUs).
var SetupIndex = window.SetupIndex || {};

// Compares the app's version with the newest; a newer one is offered for download in the browser.
SetupIndex.reqVerifyVer = function () {
    Platform.getSystemInfo(function (info) {
        Net.call("version", { version: info.version, platform: info.platform }, function (v) {
            if (!v.hasNew) {
                Platform.alert("当前已是最新版本");
                return;
            }
            Platform.alert("发现新版本" + v.latest + "：" + v.note, "立即更新", "以后再说", function (r) {
                if (r.isPositiveClicked) {
                    Platform.openUrl(v.url);
                }
            });
        }, null, true);
    });
};

// The user's recommender when there is one; otherwise the page to add one.
SetupIndex.addRecommender = function () {
    Net.call("recommender", {}, function (d) {
        Scene.show(d.recName ? "Recommender" : "AddRecommender", { recName: d.recName });
    }, null, true);
};

SetupIndex.presentClientService = function () {
    Scene.show("ClientService", {});
};

// This version and the newest one, on the text page.
SetupIndex.presentVersionInfo = function () {
    Platform.getSystemInfo(function (info) {
        Net.call("version", { version: info.version, platform: info.platform }, function (v) {
            Scene.show("UserService", { content: "当前版本：" + info.version + "\n最新版本：" + v.latest + "\n" + v.note }, "版本信息");
        }, null, true);
    });
};

// AboutUs shows the version from the system info that the bridge keeps once asked for.
Platform.getSystemInfo();

var RecommenderIndex = window.RecommenderIndex || {};

// The confirmed name of the add page: stored by the server, then shown on the recommender page.
RecommenderIndex.add = function (d) {
    Net.call("addRecommender", { recName: d.recName }, function (r) {
        Platform.alert("推荐人添加成功", null, null, function () {
            Scene.back();
            Scene.show("Recommender", { recName: r.recName });
        });
    }, null, true);
};

// The gesture set after a login: the login goes on to Home (and what waited for it).
LoginIndex.onGestureSet = function () {
    Platform.goBack({ name: "Home" });
};

// The pay password: 6 digits, set once, then changed with the old one or reset after an SMS check.
var PayPwd = {
    // What is wrong with a new pay password of len characters (check "true": one repeated) and its
    // confirmation; null when nothing is.
    error: function (len, check, hash, confirmHash) {
        return !(len > 0) ? "请输入支付密码" : len != 6 ? "支付密码应为6位数字" : check === "true"
            ? "支付密码不能是同一数字的重复" : hash !== confirmHash ? "两次输入的支付密码不一致" : null;
    },

    // Alerts the error, or sends op with data: once the server took it, the user has a pay password,
    // then the message, then done.
    submit: function (error, op, data, message, done) {
        if (error) {
            Platform.alert(error);
            return;
        }
        Net.call(op, data, function () {
            User.payPwdSet = "1";
            Platform.alert(message, null, null, done);
        }, null, true);
    }
};

var PaypwdSetIndex = {
    onConfirm: function (d) {
        PayPwd.submit(PayPwd.error(d.payPwd_len, d.check, d.payPwd_md5_hash, d.confirmPayPwd_md5_hash), "setPayPwd",
            { pwd: d.payPwd, ciperKey: d.ciperKey }, "支付密码设置成功", function () {
                Scene.back();
                AccountIndex.setPayBtnHidden();
            });
    }
};

var PaypwdModifiedIndex = {
    onConfirm: function (d) {
        PayPwd.submit(!(d.oldPwd_len > 0) ? "请输入原支付密码" : PayPwd.error(d.pwd_len, d.check, d.pwd_md5_hash,
            d.confirmPwd_md5_hash), "changePayPwd", { oldPwd: d.oldPwd, pwd: d.pwd, ciperKey: d.ciperKey },
            "支付密码修改成功", Scene.back);
    }
};

// The identity check of the pay-password reset, as the login password's: the verify page (a web
// page) hands the scripts reqCode (a code to the user's mobile), then verify {code}, which opens the
// reset page; the server checks the code again with the new password.
var PayPwdResetVerify = {
    url: "http://portal.example/MyCenter/PayPwdReset",
    from: "",
    code: "",

    // Opens the verify page over the page named from, which the reset goes back to.
    show: function (from) {
        PayPwdResetVerify.from = from;
        Scene.show("PayPwdResetVerify", { url: PayPwdResetVerify.url }, "找回支付密码");
    },

    reqCode: function () {
        AuthCode.send("smsCode", { mobile: User.mobile, type: "reset" });
    },

    verify: function (d) {
        if (Member.filled(d.code, "请输入验证码")) {
            Net.call("checkSmsCode", { mobile: User.mobile, code: d.code }, function () {
                PayPwdResetVerify.code = d.code;
                Scene.show("PayPwdReset", { nextFunc: "PayPwdReset.onSubmit" }, "重置支付密码");
            }, null, true);
        }
    }
};

var PayPwdReset = {
    onSubmit: function (d) {
        PayPwd.submit(PayPwd.error(d.pwd_len, d.check, d.pwd_md5_hash, d.confirmPwd_md5_hash), "resetPayPwd",
            { code: PayPwdResetVerify.code, pwd: d.pwd, ciperKey: d.ciperKey }, "支付密码已重置", function () {
                Platform.goBack({ name: PayPwdResetVerify.from });
            });
    }
};

// The account security page ("Setup"); the user logged in has set a gesture at the login.
var SetupIndex = window.SetupIndex || {};
SetupIndex.onModifyLoginPwd = AccountIndex.modifyLoginpwd;
SetupIndex.onModifyPayPwd = AccountIndex.modifyPaypwd;
SetupIndex.retrievePaypwd = function () {
    PayPwdResetVerify.show("Setup");
};
// The old gesture, then a new one.
SetupIndex.retrieveGesturePwd = function () {
    Scene.show("GesturePasswordView", { iPwdState: "20" });
};
