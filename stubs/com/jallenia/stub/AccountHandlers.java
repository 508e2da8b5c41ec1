package com.jallenia.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the account calls of the app's backend (sign-in, register, password, cancel,
 * feedback). Sends no SMS: each code it issues is kept in {@link StubServer#smsCodes} by mobile,
 * where a test reads it, and is used up by the call that checks it. Users live in
 * {@link StubServer#usersByToken}; a registered user is found by its mobile.
 */
public final class AccountHandlers {
    private static final String PHONE = "^1[3-9]\\d{9}$";

    private AccountHandlers() {
    }

    public static void register(StubServer server) {
        server.handle("sendMobileCode", call -> {
            String mobile = mobile(call);
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            server.smsCodes.put(mobile, code);
            return null;
        });
        server.handle("doMobileLogin", call -> {
            String mobile = mobile(call);
            checkCode(server, mobile, call.param("verifyCode"));
            StubServer.User user = findByMobile(server, mobile);
            // a first SMS login opens the account
            return user != null ? user : newUser(server, mobile, null);
        });
        server.handle("doLoginPasswordLogin", call -> {
            StubServer.User user = findByMobile(server, mobile(call));
            if (user == null) throw new StubServer.Fail(400, "账号不存在");
            String password = call.param("password", "");
            if (user.password == null || !user.password.equals(password)) {
                throw new StubServer.Fail(400, "密码错误");
            }
            return user;
        });
        server.handle("doLoginRegister", call -> {
            String mobile = mobile(call);
            String password = call.param("password", "");
            if (password.isEmpty()) throw new StubServer.Fail(400, "请输入密码");
            if (findByMobile(server, mobile) != null) throw new StubServer.Fail(400, "该手机号已注册");
            checkCode(server, mobile, call.param("verifyCode"));
            return newUser(server, mobile, password);
        });
        server.handle("doLoginResetPassword", call -> {
            String mobile = mobile(call);
            String password = call.param("password", "");
            if (password.isEmpty()) throw new StubServer.Fail(400, "请输入密码");
            StubServer.User user = findByMobile(server, mobile);
            if (user == null) throw new StubServer.Fail(400, "账号不存在");
            checkCode(server, mobile, call.param("verifyCode"));
            user.password = password;
            return null;
        });
        server.handle("cancelLogin", call -> {
            StubServer.User user = call.requireUser();
            if (user.isTourist) throw new StubServer.Fail(400, "未登录");
            server.usersByToken.remove(user.token);
            // the app carries on as a fresh tourist
            return server.newTourist();
        });
        server.handle("doFeedBack2", call -> {
            String content = call.param("content", "").trim();
            if (content.isEmpty()) throw new StubServer.Fail(400, "反馈内容不能为空");
            Map<String, String> entry = new HashMap<>();
            entry.put("content", content);
            entry.put("userId", call.requireUser().userId);
            synchronized (server.feedback) {
                server.feedback.add(entry);
            }
            return null;
        });
    }

    private static String mobile(StubServer.Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.matches(PHONE)) throw new StubServer.Fail(400, "手机号格式错误");
        return mobile;
    }

    /** The code last issued to mobile must match; it is used up on success. */
    private static void checkCode(StubServer server, String mobile, String code) {
        String issued = server.smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) throw new StubServer.Fail(400, "验证码错误");
        server.smsCodes.remove(mobile);
    }

    private static StubServer.User findByMobile(StubServer server, String mobile) {
        for (StubServer.User u : server.usersByToken.values()) {
            if (!u.isTourist && mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    private static StubServer.User newUser(StubServer server, String mobile, String password) {
        StubServer.User u = server.newTourist();
        server.usersByToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.mobile = mobile;
        u.isTourist = false;
        u.password = password;
        server.usersByToken.put(u.token, u);
        return u;
    }
}
