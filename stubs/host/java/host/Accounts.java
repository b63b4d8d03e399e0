package host;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server stand-in's operations on users, sessions, SMS codes, passwords and profiles. Its state
 * is Server.state.accounts: users (mobile → {mobile, customerName, loginPwd, payPwd?, registered},
 * passwords kept as hash() of the plain secret), sessions (token → mobile) and sms (mobile → the
 * last code sent).
 */
public final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Server.register("smsCode", (request, call) -> {
            String mobile = request.optString("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Server.Refusal("2002", "请输入正确的手机号");
            }
            boolean known = table("users").has(mobile);
            if ("register".equals(request.optString("type")) && known) {
                throw new Server.Refusal("2003", "该手机号已注册");
            }
            if ("reset".equals(request.optString("type")) && !known) {
                throw new Server.Refusal("2004", "该手机号未注册");
            }
            sendCode(mobile);
            return new JSONObject().put("mobile", mobile);
        });
        Server.register("checkSmsCode", (request, call) -> {
            checkCode(request.optString("mobile"), request.optString("code"), false);
            return new JSONObject();
        });
        Server.register("register", (request, call) -> {
            String mobile = request.optString("mobile");
            checkCode(mobile, request.optString("code"), false);
            if (table("users").has(mobile)) {
                throw new Server.Refusal("2003", "该手机号已注册");
            }
            String pwd = hash(decrypt(request.optString("pwd"), request.optString("ciperKey")));
            checkCode(mobile, request.optString("code"), true);
            table("users").put(mobile, new JSONObject().put("mobile", mobile).put("customerName", "")
                    .put("loginPwd", pwd).put("registered", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            return new JSONObject().put("mobile", mobile);
        });
        Server.register("login", (request, call) -> {
            JSONObject user = table("users").optJSONObject(request.optString("mobile"));
            if (user == null || !user.getString("loginPwd").equals(
                    hash(decrypt(request.optString("pwd"), request.optString("ciperKey"))))) {
                throw new Server.Refusal("2006", "手机号或密码错误");
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            table("sessions").put(session, user.getString("mobile"));
            return new JSONObject().put("session", session).put("mobile", user.getString("mobile"))
                    .put("customerName", user.getString("customerName")).put("payPwdSet", payPwdSet(user));
        });
        Server.register("logout", (request, call) -> {
            if (call.session != null) {
                table("sessions").remove(call.session);
            }
            return new JSONObject();
        });
        Server.register("userInfo", (request, call) -> {
            JSONObject user = user(call);
            String name = user.getString("customerName");
            JSONArray form = new JSONArray().put("手机号:" + user.getString("mobile"))
                    .put("姓名:" + (name.isEmpty() ? "未填写" : name))
                    .put("支付密码:" + (user.has("payPwd") ? "已设置" : "未设置"))
                    .put("注册日期:" + user.getString("registered"));
            return new JSONObject().put("mobile", user.getString("mobile")).put("customerName", name)
                    .put("payPwdSet", payPwdSet(user)).put("nextForm", form);
        });
        Server.register("changeLoginPwd", (request, call) -> {
            JSONObject user = user(call);
            String key = request.optString("ciperKey");
            if (!user.getString("loginPwd").equals(hash(decrypt(request.optString("oldPwd"), key)))) {
                throw new Server.Refusal("2007", "原登录密码错误");
            }
            user.put("loginPwd", hash(decrypt(request.optString("pwd"), key)));
            return new JSONObject();
        });
        Server.register("resetLoginPwd", (request, call) -> {
            String mobile = request.optString("mobile");
            checkCode(mobile, request.optString("code"), false);
            JSONObject user = table("users").optJSONObject(mobile);
            if (user == null) {
                throw new Server.Refusal("2004", "该手机号未注册");
            }
            user.put("loginPwd", hash(decrypt(request.optString("pwd"), request.optString("ciperKey"))));
            checkCode(mobile, request.optString("code"), true);
            return new JSONObject();
        });
        // The pay password: six digits, set once, then changed with the old one or reset after an SMS check.
        Server.register("setPayPwd", (request, call) -> {
            JSONObject user = user(call);
            if (user.has("payPwd")) {
                throw new Server.Refusal("2010", "支付密码已设置");
            }
            user.put("payPwd", payPwd(request));
            return new JSONObject();
        });
        Server.register("changePayPwd", (request, call) -> {
            JSONObject user = user(call);
            if (!user.optString("payPwd").equals(hash(decrypt(request.optString("oldPwd"), request.optString("ciperKey"))))) {
                throw new Server.Refusal("2011", "原支付密码错误");
            }
            user.put("payPwd", payPwd(request));
            return new JSONObject();
        });
        Server.register("resetPayPwd", (request, call) -> {
            JSONObject user = user(call);
            checkCode(user.getString("mobile"), request.optString("code"), false);
            user.put("payPwd", payPwd(request));
            checkCode(user.getString("mobile"), request.optString("code"), true);
            return new JSONObject();
        });
        // The page of the user's transaction records: the mall's (platform "01") or the public
        // accounts' ("00"), for the session's user.
        Server.register("recordsUrl", (request, call) -> {
            user(call);
            return new JSONObject().put("url", "http://portal.example/app/Record/"
                    + ("00".equals(request.optString("platform")) ? "Public" : "Mall")
                    + "?appId=" + request.optString("appId") + "&token=" + call.session);
        });
    }

    /** The user of the call's session, or a refusal. */
    static JSONObject user(Server.Call call) throws Server.Refusal {
        String mobile = call.session == null ? null : table("sessions").optString(call.session, null);
        JSONObject user = mobile == null ? null : table("users").optJSONObject(mobile);
        if (user == null) {
            throw new Server.Refusal("2001", "请先登录");
        }
        return user;
    }

    /** The plain secret of a PassGuard output made with the cipher key. */
    static String decrypt(String output, String cipherKey) throws Server.Refusal {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(cipherKey.getBytes(StandardCharsets.UTF_8)), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(output)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Server.Refusal("2008", "密码信息有误，请重新输入");
        }
    }

    /** How the new pay password of the request (pwd, ciperKey) is kept: six digits, or a refusal. */
    private static String payPwd(JSONObject request) throws Server.Refusal {
        String pwd = decrypt(request.optString("pwd"), request.optString("ciperKey"));
        if (!pwd.matches("\\d{6}")) {
            throw new Server.Refusal("2009", "支付密码应为6位数字");
        }
        return hash(pwd);
    }

    /** How a password is kept: the SHA-256 hex of its plain secret. */
    public static String hash(String secret) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a new random 6-digit code to the mobile (printed, as the SMS would deliver it). */
    static String sendCode(String mobile) throws JSONException {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        table("sms").put(mobile, code);
        System.out.println("[短信] " + mobile + "：您的验证码是" + code + "，请勿告诉他人。");
        return code;
    }

    /** Refuses a code other than the last one sent to the mobile; used, the code is spent. */
    static void checkCode(String mobile, String code, boolean use) throws Server.Refusal {
        if (code.isEmpty() || !code.equals(table("sms").optString(mobile))) {
            throw new Server.Refusal("2005", "验证码错误");
        }
        if (use) {
            table("sms").remove(mobile);
        }
    }

    /** The last code sent to the mobile and not yet used, or null. */
    public static String lastCode(String mobile) {
        return table("sms").optString(mobile, null);
    }

    /** The stored user of the mobile (the live record), or null. */
    public static JSONObject account(String mobile) {
        return table("users").optJSONObject(mobile);
    }

    private static String payPwdSet(JSONObject user) {
        return user.has("payPwd") ? "1" : "0";
    }

    private static byte[] md5(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    /** One table of the accounts' state, made empty at the first use of a run (no users in the seed). */
    private static synchronized JSONObject table(String name) {
        try {
            JSONObject accounts = Server.state.optJSONObject("accounts");
            if (accounts == null) {
                accounts = new JSONObject().put("users", new JSONObject()).put("sessions", new JSONObject())
                        .put("sms", new JSONObject());
                Server.state.put("accounts", accounts);
            }
            return accounts.getJSONObject(name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
