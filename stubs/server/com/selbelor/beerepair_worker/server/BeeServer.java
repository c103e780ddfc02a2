/* Stand-in for the BeeRepair API server (the worker app's backend, which can't be had): a small working
 * replacement on 127.0.0.1 for the tests and the start command. In-memory state seeded from seed.json beside this
 * file. Requests are form posts (UTF-8) to <url()>path with `Token` for logged-in calls; every reply is
 * {"code","msg","data"}: code "1" success, "0" failure (msg says why), "-1" session no longer valid.
 * What the customers' app and the back office do is offered as Java methods (dispatchOrder, cancelOrder, ...). */
package com.selbelor.beerepair_worker.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the worker app from a single in-process HttpServer. start() binds the port and then
 * calls load(), which reads the seed and turns every seeded image that is not already an http URL
 * into a /files/ URL held in memory, so nothing outlasts stop(). serve() and the public methods
 * that touch state are synchronized on the instance, so HTTP requests and test calls take turns on
 * the same Seed state. call() handles the paths that need no session first, then looks up the
 * worker by token; a Fail thrown anywhere becomes code "0" with its message. No SMS gateway or
 * payment service is ever contacted: codes, payments and reviews only change this in-memory state.
 */
public class BeeServer {

    public static final String SEED = "stubs/server/com/selbelor/beerepair_worker/server/seed.json";
    private static final int PAGE = 10;
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    // ---------------------------------------------------------------- state (field names = JSON names)
    static class Zone {
        String province = "", city = "";
    }

    static class Worker {
        int id, gender, rating = 5, user_type = 1, is_ban, is_company = 1, auth_status, insurance_status;
        String mobile = "", password = "", token = "", wechat_id = "", qq_id = "", alipay_id = "";
        String nickname = "", logo = "", real_name = "", id_card_no = "", id_card_img1 = "", id_card_img2 = "";
        String company_name = "", license_num = "", license = "", cause = "", insurance_cause = "";
        String service_type = "", pay_pass = "", worker_status = "1", lat = "", lng = "", province = "", city = "";
        List<Zone> serve_zone = new ArrayList<>();
        List<String> quanlification = new ArrayList<>(), insurance_img = new ArrayList<>();
        BigDecimal account = BigDecimal.ZERO;
        int msg_total;
    }

    static class Customer {
        int uid, rating = 5;
        String nickname = "", logo = "", mobile = "";
    }

    static class Quote {
        double price;
        String memo = "", create_time = "";
        List<String> imgs = new ArrayList<>();
    }

    static class Order {
        String order_num = "", service_type = "", question = "", province = "", city = "", district = "", address = "";
        String lat = "", lng = "", expect_time = "", create_time = "", telephone = "", pay_time = "", protocol_url = "";
        String confirm_time = "", finish_time = "";
        int uid, order_type = 1, order_status = 1, pay_status = 1;
        double amount, actual_amt;
        List<String> imgs = new ArrayList<>(), service_imgs = new ArrayList<>(), clean_imgs = new ArrayList<>();
        int worker;                 // assigned worker id, 0 = none
        boolean dispatched, commented;
        Map<Integer, Quote> quotes = new HashMap<>();
        Set<Integer> deleted_by = new HashSet<>();
    }

    static class Msg {
        int id, worker, is_read;
        String msg_type = "1", title = "", summary = "", content = "", order_num = "", create_time = "";
    }

    static class Comment {
        int uid, worker, rating;
        String order_num = "", logo = "", nickname = "", content = "", create_time = "";
        List<String> imgs = new ArrayList<>();
    }

    static class Complaint {
        int worker;
        String order_num = "", service_type = "", publisher_name = "", content = "", create_time = "", reply_content = "";
        List<String> imgs = new ArrayList<>();
    }

    static class Rec {              // an account record, or a withdrawal (w_status ...)
        int id, uid, is_transfered = 1;
        String opt_type = "", amount = "0.00", order_num = "", account_left = "", left_amt = "", create_time = "";
        String add_sub = "1", w_status = "", cause = "";
    }

    static class Commission {
        int worker;
        String desc = "", amount = "0.00", create_time = "";
    }

    static class Recharge {
        String no, amount;
        int worker, pay_type;
        boolean paid;
    }

    static class Version {
        String version = "", description = "", url = "";
        int mandatory_update = 2;
    }

    static class Splash {
        String image = "", link = "";
    }

    static class Seed {
        JsonObject sysparam = new JsonObject();
        List<Splash> splash = new ArrayList<>();
        Version version = new Version();
        Map<String, JsonArray> content = new HashMap<>();
        List<Customer> customers = new ArrayList<>();
        List<Worker> workers = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Complaint> complaints = new ArrayList<>();
        List<Rec> accounts = new ArrayList<>(), withdraws = new ArrayList<>();
        List<Commission> commissions = new ArrayList<>();
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();   // mobile#type -> {code, expiry}
    private final List<String[]> feedback = new ArrayList<>();     // {worker id, content, time}
    private final List<Recharge> recharges = new ArrayList<>();
    private Seed s;
    private HttpServer http;
    private int nextId = 1000;

    // ---------------------------------------------------------------- start / stop

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from seed.json. */
    public static BeeServer start(int port) {
        try {
            BeeServer server = new BeeServer();
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            server.load();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("BeeServer: " + e, e);
        }
    }

    /** Base URL, ending with '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void load() throws IOException {
        InputStream in = BeeServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("user.dir"), SEED));
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            s = gson.fromJson(r, Seed.class);
        }
        for (Splash sp : s.splash) sp.image = saveImage(sp.image);
        JsonObject logo = s.sysparam.getAsJsonArray("pa_app_logo").get(0).getAsJsonObject();
        logo.addProperty("value", saveImage(logo.get("value").getAsString()));
        for (Customer c : s.customers) c.logo = saveImage(c.logo);
        for (Worker w : s.workers) {
            w.logo = saveImage(w.logo);
            w.id_card_img1 = saveImage(w.id_card_img1);
            w.id_card_img2 = saveImage(w.id_card_img2);
            w.license = saveImage(w.license);
            w.quanlification = saveImages(w.quanlification);
            w.insurance_img = saveImages(w.insurance_img);
        }
        for (Order o : s.orders) {
            o.imgs = saveImages(o.imgs);
            o.service_imgs = saveImages(o.service_imgs);
            o.clean_imgs = saveImages(o.clean_imgs);
            for (Quote q : o.quotes.values()) q.imgs = saveImages(q.imgs);
        }
        for (Comment c : s.comments) {
            c.logo = saveImage(c.logo);
            c.imgs = saveImages(c.imgs);
        }
        for (Complaint c : s.complaints) c.imgs = saveImages(c.imgs);
        for (Msg m : s.messages) worker(m.worker).msg_total++;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] b = files.get(path.substring(7));
                send(ex, b == null ? 404 : 200, b != null && b.length > 1 && b[0] == (byte) 0x89 ? "image/png" : "image/jpeg",
                        b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/contract/")) {        // the service agreement of an order, as a page
                send(ex, 200, "text/html;charset=utf-8", ("<html><body><h3>蜜蜂修修服务协议</h3><p>订单" + path.substring(10)
                        + "的服务内容、价格与时间以订单详情为准。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            String token = p.containsKey("Token") ? p.get("Token") : p.containsKey("token") ? p.get("token")
                    : ex.getRequestHeaders().getFirst("Token");
            JsonObject reply;
            try {
                reply = call(path.replaceAll("^/+|/+$", ""), p, token);
            } catch (Fail f) {
                reply = reply("0", f.getMessage(), new JsonObject());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = reply("0", "服务器繁忙，请稍后再试", new JsonObject());
            }
            send(ex, reply == null ? 404 : 200, "application/json;charset=utf-8",
                    gson.toJson(reply == null ? reply("0", "接口不存在", new JsonObject()) : reply)
                            .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        }
    }

    private JsonObject reply(String code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return r;
    }

    private JsonObject ok(String msg) {
        return reply("1", msg, new JsonObject());
    }

    private JsonObject ok(String msg, Object data) {
        return reply("1", msg, data);
    }

    private JsonObject list(List<?> items) {
        JsonObject d = new JsonObject();
        d.add("list", gson.toJsonTree(items));
        return d;
    }

    // ---------------------------------------------------------------- the API paths

    private JsonObject call(String path, Map<String, String> p, String token) {
        switch (path) {     // paths without a session
            case "common/splash":
                return s.splash.isEmpty() ? reply("0", "暂无启动广告", new JsonArray()) : ok("", s.splash);
            case "common/sysparam":
                return ok("", s.sysparam);
            case "common/version":
                return ok("", s.version);
            case "common/content": {
                JsonArray a = s.content.get(p.get("type"));
                return ok("", a == null ? new JsonArray() : a);
            }
            case "common/aliLogin":
                return ok("", "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&product_id=APP_FAST_LOGIN"
                        + "&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + uuid());
            case "common/getVerifyCode":
                return getVerifyCode(p);
            case "worker/register":
                return register(p);
            case "worker/login":
                return login(p);
            case "worker/forgetPass": {
                Worker w = byMobile(need(p, "mobile", "请输入手机号"));
                if (w == null) throw new Fail("该手机号未注册");
                checkCode(w.mobile, 2, p.get("verify_code"));
                w.password = need(p, "new_pass", "请输入新密码");
                w.token = "";
                return ok("密码重置成功，请重新登录");
            }
            case "user_common/logout": {
                Worker w = byToken(token);
                if (w != null) w.token = "";
                return ok("退出登录成功");
            }
        }
        Worker w = byToken(token);
        if (w == null) {
            return isPath(path) ? reply("-1", "登录已失效，请重新登录", new JsonObject()) : null;
        }
        switch (path) {
            case "worker/userCenter":
                return ok("", userCenter(w));
            case "worker/bindMobile":
                return bindMobile(w, p);
            case "worker/auth":
                return auth(w, p);
            case "worker/authInsurance":
                if (w.auth_status != 2) throw new Fail("请先完成实名认证");
                w.insurance_img = saveImages(need(p, "insurance_img", "请上传保险照片"));
                w.insurance_status = 1;
                w.insurance_cause = "";
                return ok("提交成功，请等待审核");
            case "worker/addUserInfo": {
                if (w.auth_status != 2) throw new Fail("请先完成实名认证");
                String skills = need(p, "skills", "请选择擅长技能");
                List<Zone> zones = zones(p.get("service_zone"));
                if (zones.size() > 3) throw new Fail("服务区域最多选择三个");
                List<String> quali = saveImages(need(p, "quanlification", "请上传资质证明"));
                w.service_type = skills;
                w.serve_zone = zones;
                w.quanlification = quali;
                return ok("修改成功");
            }
            case "user_common/modifyNickname":
                w.nickname = need(p, "nickname", "请输入您的昵称");
                return ok("昵称修改成功");
            case "user_common/modifyAvatar": {
                w.logo = saveImage(need(p, "avatar", "请选择头像"));
                JsonObject d = new JsonObject();
                d.addProperty("logo", w.logo);
                return ok("头像修改成功", d);
            }
            case "user_common/modifySex": {
                String sex = need(p, "sex", "请选择性别");
                if (!sex.equals("1") && !sex.equals("2")) throw new Fail("请选择性别");
                w.gender = Integer.parseInt(sex);
                return ok("性别修改成功");
            }
            case "user_common/modifyMobile": {
                String mobile = mobile(p, "new_mobile");
                if (mobile.equals(w.mobile)) throw new Fail("新手机号不能与原手机号相同");
                if (byMobile(mobile) != null) throw new Fail("该手机号已被绑定");
                checkCode(mobile, 4, p.get("verify_code"));
                w.mobile = mobile;
                return ok("手机号修改成功");
            }
            case "user_common/modifyLoginPass": {
                if (!w.password.equalsIgnoreCase(p.getOrDefault("old_pass", ""))) throw new Fail("原密码错误");
                String pass = need(p, "new_pass", "请输入新密码");
                if (!pass.equals(p.get("new_pass_again"))) throw new Fail("两次输入密码不一致");
                w.password = pass;
                return ok("密码修改成功，请重新登录");
            }
            case "user_common/modifyPayPass": {
                String pass = need(p, "pay_pass", "请输入支付密码");
                if (w.mobile.isEmpty()) throw new Fail("请先绑定手机号");
                checkCode(w.mobile, 3, p.get("verify_code"));
                w.pay_pass = pass;
                return ok("支付密码设置成功");
            }
            case "user_common/feedback":
                feedback.add(new String[]{"" + w.id, need(p, "content", "请填写您的问题和建议"), now()});
                return ok("提交成功，感谢您的反馈");
            case "worker/updLocation":
                w.lat = p.getOrDefault("lat", "");
                w.lng = p.getOrDefault("lng", "");
                w.province = p.getOrDefault("province", "");
                w.city = p.getOrDefault("city", "");
                return ok("");
            case "worker/modifyWorkerStatus": {
                String st = p.getOrDefault("worker_status", "");
                if (!st.equals("1") && !st.equals("2")) throw new Fail("接单状态有误");
                w.worker_status = st;
                return ok(st.equals("1") ? "已开始接单" : "已停止接单");
            }
            case "hall/orderList":
                return ok("", list(page(hall(w, p), p)));
            case "hall/dispatchList": {
                List<JsonObject> out = new ArrayList<>();
                for (Order o : ordersNewestFirst()) {
                    if (o.worker == w.id && o.dispatched && o.order_status == 3) out.add(orderJson(o, w));
                }
                return ok("", list(out));
            }
            case "worker_order/orderList": {
                int status = intParam(p, "status", 0);
                List<JsonObject> out = new ArrayList<>();
                for (Order o : ordersNewestFirst()) {
                    if (o.worker == w.id && o.order_status == status && !o.deleted_by.contains(w.id)) out.add(orderJson(o, w));
                }
                return ok("", list(page(out, p)));
            }
            case "worker_order/orderDetail": {
                Order o = order(p.get("order_num"));
                if (o.deleted_by.contains(w.id)) throw new Fail("订单不存在");
                if (o.order_status >= 3 && o.worker != w.id) throw new Fail("该订单已被其他师傅接单");
                return ok("", list(Collections.singletonList(orderJson(o, w))));
            }
            case "hall/quotePrice":
                return quote(w, p);
            case "worker_order/confirmOrder": {
                Order o = order(p.get("order_num"));
                if (o.order_status != 3 || o.worker != w.id) throw new Fail("订单状态已改变");
                o.order_status = 4;
                o.confirm_time = now();
                return ok("接单成功");
            }
            case "worker_order/finishOrder": {
                Order o = order(p.get("order_num"));
                if (o.order_status != 4 || o.worker != w.id) throw new Fail("订单状态已改变");
                List<String> service = saveImages(need(p, "service_imgs", "请上传服务内容照片"));
                List<String> clean = saveImages(need(p, "clean_imgs", "请上传现场保洁照片"));
                o.actual_amt = money(need(p, "actual_amt", "请输入实际收款金额")).doubleValue();
                o.service_imgs = service;
                o.clean_imgs = clean;
                o.order_status = 5;
                o.finish_time = now();
                return ok("服务已完成，等待用户确认");
            }
            case "worker_order/commentOrder": {
                Order o = order(p.get("order_num"));
                if (o.worker != w.id || o.order_status != 6 || o.commented) throw new Fail("该订单不能评价");
                Comment c = new Comment();
                c.content = need(p, "content", "请上传评价内容");
                c.rating = Math.max(0, Math.min(5, intParam(p, "rating", 5)));
                c.imgs = saveImages(p.get("imgs"));
                c.uid = o.uid;
                c.worker = w.id;
                c.order_num = o.order_num;
                c.logo = w.logo;
                c.nickname = w.nickname;
                c.create_time = now();
                s.comments.add(c);
                o.commented = true;
                int sum = 0, n = 0;
                for (Comment x : s.comments) {
                    if (x.uid == o.uid) {
                        sum += x.rating;
                        n++;
                    }
                }
                customer(o.uid).rating = Math.round((float) sum / n);
                return ok("评价成功");
            }
            case "worker_order/complaint": {
                Order o = order(p.get("order_num"));
                if (o.worker != w.id || o.order_status < 4 || o.order_status > 6) throw new Fail("该订单不能投诉");
                Complaint c = new Complaint();
                c.content = need(p, "content", "请上传投诉内容");
                c.imgs = saveImages(p.get("imgs"));
                c.worker = w.id;
                c.order_num = o.order_num;
                c.service_type = o.service_type;
                c.publisher_name = customer(o.uid).nickname;
                c.create_time = now();
                s.complaints.add(c);
                return ok("投诉已提交，平台将尽快处理");
            }
            case "worker_order/delOrder": {
                Order o = order(p.get("order_num"));
                if (o.worker != w.id || o.order_status != 7) throw new Fail("只能删除已取消的订单");
                o.deleted_by.add(w.id);
                return ok("删除成功");
            }
            case "hall/commentList": {
                int uid = intParam(p, "user_id", 0);
                List<Comment> out = new ArrayList<>();
                for (Comment c : s.comments) if (c.uid == uid) out.add(0, c);
                return ok("", list(page(out, p)));
            }
            case "worker/recharge":
                return recharge(w, p);
            case "worker/withdraw":
                return withdraw(w, p);
            case "worker/accountDetail":
                return ok("", page(mine(s.accounts, w), p));
            case "worker/withdrawList":
                return ok("", page(mine(s.withdraws, w), p));
            case "worker/myCommission": {
                List<Commission> out = new ArrayList<>();
                for (Commission c : s.commissions) if (c.worker == w.id) out.add(0, c);
                return ok("", page(out, p));
            }
            case "worker/myMessage": {
                String type = p.get("msg_type");
                List<Msg> out = new ArrayList<>();
                for (Msg m : s.messages) {
                    if (m.worker == w.id && (type == null || type.isEmpty() || type.equals(m.msg_type))) out.add(0, m);
                }
                return ok("", list(page(out, p)));
            }
            case "user_home/messageDetail": {
                Msg m = message(w, intParam(p, "message_id", 0));
                m.is_read = 1;
                return ok("", m);
            }
            case "user_common/delMessage":
                s.messages.remove(message(w, intParam(p, "msg_id", 0)));
                return ok("删除成功");
            case "worker/complainList": {
                List<Complaint> out = new ArrayList<>();
                for (Complaint c : s.complaints) if (c.worker == w.id) out.add(0, c);
                return ok("", page(out, p));
            }
        }
        return null;
    }

    private static boolean isPath(String path) {
        return path.matches("(worker|worker_order|hall|user_common|user_home)/\\w+");
    }

    private JsonObject getVerifyCode(Map<String, String> p) {
        int type = intParam(p, "type", 0);
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的电话号码");
        if (type < 1 || type > 4) throw new Fail("验证码类型有误");
        if (type == 1 && byMobile(mobile) != null) throw new Fail("该手机号已注册");
        if (type == 2 && byMobile(mobile) == null) throw new Fail("该手机号未注册");
        // No text message is sent. The six-digit code is stored under mobile#type for CODE_LIFE
        // and returned in the reply's data. verifyCode() also hands it to tests, so a client can
        // log in without a phone.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, new String[]{code, "" + (System.currentTimeMillis() + CODE_LIFE)});
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        return ok("验证码已发送", d);
    }

    private void checkCode(String mobile, int type, String code) {
        if (code == null || code.isEmpty()) throw new Fail("请输入短信验证码");
        String[] c = codes.get(mobile + "#" + type);
        if (c == null || !c[0].equals(code)) throw new Fail("验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(c[1])) throw new Fail("验证码已过期");
        codes.remove(mobile + "#" + type);
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = mobile(p, "mobile");
        if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
        String password = need(p, "password", "请输入您的密码");
        checkCode(mobile, 1, p.get("verify_code"));
        Worker w = newWorker();
        w.mobile = mobile;
        w.password = password;
        w.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        return ok("注册成功", userInfoData(w));
    }

    private JsonObject login(Map<String, String> p) {
        Worker w = null;
        if (p.containsKey("mobile")) {
            w = byMobile(need(p, "mobile", "请输入您的手机号"));
            if (w == null || !w.password.equalsIgnoreCase(p.getOrDefault("password", ""))) throw new Fail("账号或密码错误");
        } else {
            String key = p.containsKey("wechat_id") ? "wechat_id" : p.containsKey("qq_id") ? "qq_id" : "alipay_id";
            String id = need(p, key, "登录失败");
            for (Worker x : s.workers) {
                if (id.equals(key.equals("wechat_id") ? x.wechat_id : key.equals("qq_id") ? x.qq_id : x.alipay_id)) w = x;
            }
            if (w == null) {
                w = newWorker();
                if (key.equals("wechat_id")) w.wechat_id = id;
                else if (key.equals("qq_id")) w.qq_id = id;
                else w.alipay_id = id;
                w.nickname = p.getOrDefault("nickname", "");
                w.logo = p.getOrDefault("logo", "");
            }
        }
        if (w.is_ban != 0) throw new Fail("账号已被禁用，请联系平台");
        w.token = uuid();
        return ok("登录成功", userInfoData(w));
    }

    private JsonObject bindMobile(Worker w, Map<String, String> p) {
        String mobile = mobile(p, "mobile");
        checkCode(mobile, 4, p.get("verify_code"));
        Worker other = byMobile(mobile);
        if (other != null && other != w) {      // the phone has an account: the third-party id moves onto it
            if (!w.wechat_id.isEmpty() && other.wechat_id.isEmpty()) other.wechat_id = w.wechat_id;
            else if (!w.qq_id.isEmpty() && other.qq_id.isEmpty()) other.qq_id = w.qq_id;
            else if (!w.alipay_id.isEmpty() && other.alipay_id.isEmpty()) other.alipay_id = w.alipay_id;
            else throw new Fail("该手机号已绑定其他账号");
            s.workers.remove(w);
            w = other;
        }
        w.mobile = mobile;
        w.token = uuid();
        return ok("绑定成功", userInfo(w));
    }

    private JsonObject auth(Worker w, Map<String, String> p) {
        if (w.auth_status == 1) throw new Fail("认证资料审核中，请勿重复提交");
        if (w.auth_status == 2) throw new Fail("您已通过实名认证");
        int company = intParam(p, "is_company", 1);
        String name, no, img1, img2 = "";
        if (company == 2) {
            name = need(p, "company_name", "请输入公司名称");
            no = need(p, "license_num", "请输入统一社会信用代码");
            img1 = need(p, "license", "请上传营业执照照片");
        } else {
            name = need(p, "real_name", "请输入您的真实姓名");
            no = need(p, "id_card_no", "请输入您的身份证号");
            img1 = need(p, "id_card_img1", "请上传身份证照片");
            img2 = need(p, "id_card_img2", "请上传身份证照片");
        }
        String skills = need(p, "skills", "请选择擅长技能");
        List<Zone> zones = zones(p.get("service_zone"));
        w.is_company = company;
        if (company == 2) {
            w.company_name = name;
            w.license_num = no;
            w.license = saveImage(img1);
        } else {
            w.real_name = name;
            w.id_card_no = no;
            w.id_card_img1 = saveImage(img1);
            w.id_card_img2 = saveImage(img2);
        }
        w.service_type = skills;
        w.serve_zone = zones;
        w.quanlification = saveImages(p.get("quanlification"));
        List<String> insurance = saveImages(p.get("insurance"));
        if (!insurance.isEmpty()) {
            w.insurance_img = insurance;
            w.insurance_status = 1;
            w.insurance_cause = "";
        }
        w.auth_status = 1;
        w.cause = "";
        JsonObject d = new JsonObject();
        d.addProperty("result", w.cause);
        return ok("提交成功，请等待审核", d);
    }

    private List<Zone> zones(String json) {
        if (json == null || json.trim().isEmpty()) throw new Fail("请选择服务区域");
        Zone[] z;
        try {
            z = gson.fromJson(json, Zone[].class);
        } catch (RuntimeException e) {
            throw new Fail("服务区域有误");
        }
        if (z == null || z.length == 0) throw new Fail("请选择服务区域");
        List<Zone> out = new ArrayList<>();
        Collections.addAll(out, z);
        return out;
    }

    private List<JsonObject> hall(Worker w, Map<String, String> p) {
        List<String> zones = csv(p.get("service_zone")), types = csv(p.get("service_type"));
        if (zones.isEmpty()) {
            for (Zone z : w.serve_zone) zones.add(z.city);
        }
        if (types.isEmpty()) types = csv(w.service_type);
        List<JsonObject> out = new ArrayList<>();
        for (Order o : ordersNewestFirst()) {
            if (o.order_status > 2 || o.worker != 0) continue;
            if (!zones.isEmpty() && !zones.contains(o.city) && !zones.contains(o.province)) continue;
            if (!types.isEmpty() && !types.contains(o.service_type)) continue;
            out.add(orderJson(o, w));
        }
        return out;
    }

    private JsonObject quote(Worker w, Map<String, String> p) {
        Order o = order(p.get("order_num"));
        if (w.auth_status != 2) throw new Fail("请先完成实名认证");
        boolean open = o.order_status <= 2 && o.worker == 0;
        boolean chosen = o.order_status == 3 && o.worker == w.id && !o.dispatched;
        if (!open && !chosen) throw new Fail("该订单已不能报价");
        BigDecimal price = money(p.get("price"));
        if (price.signum() <= 0) throw new Fail("请输入报价金额");
        Quote q = o.quotes.get(w.id);
        boolean again = q != null;
        if (q == null) q = new Quote();
        q.price = price.doubleValue();
        q.memo = p.getOrDefault("memo", "");
        q.imgs = saveImages(p.get("price_imgs"));
        q.create_time = now();
        o.quotes.put(w.id, q);
        if (o.order_status == 1) o.order_status = 2;
        if (chosen) o.amount = q.price;
        return ok(again ? "报价修改成功" : "报价成功", list(new ArrayList<>()));
    }

    private JsonObject recharge(Worker w, Map<String, String> p) {
        BigDecimal amount = money(p.get("amount"));
        if (amount.signum() <= 0) throw new Fail("请输入充值金额");
        int payType = intParam(p, "pay_type", 0);
        if (payType != 1 && payType != 2) throw new Fail("请选择支付方式");
        Recharge r = new Recharge();
        r.no = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
        r.amount = amount.toPlainString();
        r.worker = w.id;
        r.pay_type = payType;
        recharges.add(r);
        JsonObject d = new JsonObject();
        String order = "app_id=beerepair&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + r.no
                + "&total_amount=" + r.amount + "&subject=%E8%B4%A6%E6%88%B7%E5%85%85%E5%80%BC";
        // The sign is a keyless MD5 hex of the order string itself, not the RSA signature made
        // with a merchant key that Alipay's app payment checks, so this alipay_info only works
        // against this server, not the real Alipay SDK.
        d.addProperty("alipay_info", order + "&sign=" + md5(order));
        JsonObject wx = new JsonObject();
        String nonce = uuid();
        String time = "" + System.currentTimeMillis() / 1000;
        wx.addProperty("appid", "beerepair");
        wx.addProperty("partnerid", "beerepair");
        wx.addProperty("prepayid", r.no);
        wx.addProperty("noncestr", nonce);
        wx.addProperty("timestamp", time);
        wx.addProperty("package", "Sign=WXPay");
        // The sign is the upper-cased MD5 of prepayid, nonce and time joined together. WeChat Pay
        // instead checks a keyed MD5 over its sorted key=value fields, so the real WeChat SDK
        // would reject this wxpay_info.
        wx.addProperty("sign", md5(r.no + nonce + time).toUpperCase());
        d.add("wxpay_info", wx);
        return ok("订单已生成", d);
    }

    private JsonObject withdraw(Worker w, Map<String, String> p) {
        need(p, "alipay_account", "请输入支付宝账户");
        need(p, "alipay_real_name", "请输入支付宝认证姓名");
        BigDecimal amount = money(p.get("amount"));
        if (amount.signum() <= 0) throw new Fail("请输入合法的金额");
        if (w.pay_pass.isEmpty()) throw new Fail("请先设置提现密码");
        if (!w.pay_pass.equals(p.get("pay_pass"))) throw new Fail("提现密码错误");
        String least = s.sysparam.getAsJsonArray("pa_least_withdraw_amt").get(0).getAsJsonObject().get("value").getAsString();
        if (amount.compareTo(new BigDecimal(least)) < 0) throw new Fail("最低提现金额为" + least + "元");
        if (amount.compareTo(w.account) > 0) throw new Fail("余额不足");
        w.account = w.account.subtract(amount);
        Rec r = record(w, "提现", "2", amount, "");
        r.w_status = "审核中";
        r.is_transfered = 0;
        r.left_amt = r.account_left;
        s.withdraws.add(r);
        return ok("提现申请已提交，请等待审核");
    }

    // ---------------------------------------------------------------- replies built from the state

    private JsonObject userInfo(Worker w) {
        JsonObject u = gson.toJsonTree(w).getAsJsonObject();
        for (String k : new String[]{"password", "wechat_id", "qq_id", "alipay_id", "msg_total", "worker_status",
                "lat", "lng", "province", "city"}) u.remove(k);
        u.addProperty("pay_pass", w.pay_pass.isEmpty() ? "" : "1");
        u.addProperty("account", yuan(w.account));
        return u;
    }

    private JsonObject userInfoData(Worker w) {
        JsonObject d = new JsonObject();
        d.add("user_info", userInfo(w));
        return d;
    }

    private JsonObject userCenter(Worker w) {
        JsonObject u = userInfo(w);
        int done = 0;
        for (Order o : s.orders) if (o.worker == w.id && o.order_status == 6) done++;
        BigDecimal commission = BigDecimal.ZERO;
        for (Commission c : s.commissions) if (c.worker == w.id) commission = commission.add(new BigDecimal(c.amount));
        u.addProperty("order_count", done);
        u.addProperty("commission", yuan(commission));
        u.addProperty("msg_count", "" + w.msg_total);
        u.addProperty("share_url", url() + "share/" + w.id);
        return u;
    }

    private JsonObject orderJson(Order o, Worker w) {
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        for (String k : new String[]{"worker", "dispatched", "commented", "quotes", "deleted_by"}) j.remove(k);
        Customer c = customer(o.uid);
        boolean mine = o.worker == w.id;
        j.addProperty("buyer_nickname", c.nickname);
        j.addProperty("buyer_logo", c.logo);
        j.addProperty("buyer_rating", c.rating);
        j.addProperty("user_nick_name", c.nickname);
        j.addProperty("user_mobile", mine ? c.mobile : "");
        j.addProperty("telephone", mine ? (o.telephone.isEmpty() ? c.mobile : o.telephone) : "");
        Quote q = o.quotes.get(w.id);
        j.addProperty("price_status", q == null ? 0 : 1);
        j.addProperty("woker_price", q == null ? 0 : q.price);
        j.addProperty("woker_memo", q == null ? "" : q.memo);
        j.add("price_list", gson.toJsonTree(q == null ? new ArrayList<String>() : q.imgs));
        j.addProperty("is_worker_comment", o.commented ? 2 : 1);
        if (!o.protocol_url.isEmpty() && !o.protocol_url.startsWith("http")) j.addProperty("protocol_url", url() + o.protocol_url);
        return j;
    }

    // ---------------------------------------------------------------- helpers

    private Worker newWorker() {
        Worker w = new Worker();
        w.id = nextId++;
        w.token = uuid();
        s.workers.add(w);
        return w;
    }

    private Worker byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Worker w : s.workers) if (token.equals(w.token)) return w;
        return null;
    }

    private Worker byMobile(String mobile) {
        for (Worker w : s.workers) if (!w.mobile.isEmpty() && w.mobile.equals(mobile)) return w;
        return null;
    }

    private Worker worker(int id) {
        for (Worker w : s.workers) if (w.id == id) return w;
        throw new Fail("用户不存在");
    }

    private Worker workerOf(String mobile) {
        Worker w = byMobile(mobile);
        if (w == null) throw new IllegalArgumentException("no worker with mobile " + mobile);
        return w;
    }

    private Customer customer(int uid) {
        for (Customer c : s.customers) if (c.uid == uid) return c;
        Customer c = new Customer();
        c.uid = uid;
        return c;
    }

    private Order order(String num) {
        for (Order o : s.orders) if (o.order_num.equals(num)) return o;
        throw new Fail("订单不存在");
    }

    private List<Order> ordersNewestFirst() {
        List<Order> out = new ArrayList<>(s.orders);
        Collections.reverse(out);   // the same second: the later one first
        out.sort((a, b) -> b.create_time.compareTo(a.create_time));
        return out;
    }

    private Msg message(Worker w, int id) {
        for (Msg m : s.messages) if (m.id == id && m.worker == w.id) return m;
        throw new Fail("消息不存在");
    }

    private static List<Rec> mine(List<Rec> recs, Worker w) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : recs) if (r.uid == w.id) out.add(0, r);
        return out;
    }

    private Rec record(Worker w, String type, String addSub, BigDecimal amount, String orderNum) {
        Rec r = new Rec();
        r.id = nextId++;
        r.uid = w.id;
        r.opt_type = type;
        r.add_sub = addSub;
        r.amount = yuan(amount);
        r.order_num = orderNum;
        r.account_left = yuan(w.account);
        r.create_time = now();
        s.accounts.add(r);
        return r;
    }

    private Msg addMessage(Worker w, String type, String title, String summary, String content, String orderNum) {
        Msg m = new Msg();
        m.id = nextId++;
        m.worker = w.id;
        m.msg_type = type;
        m.title = title;
        m.summary = summary;
        m.content = content == null || content.isEmpty() ? "<p>" + summary + "</p>" : content;
        m.order_num = orderNum == null ? "" : orderNum;
        m.create_time = now();
        s.messages.add(m);
        w.msg_total++;
        return m;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int from = (Math.max(1, intParam(p, "pindex", 1)) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(msg);
        return v.trim();
    }

    /** A phone number parameter: present and 11 digits starting with 1. */
    private static String mobile(Map<String, String> p, String key) {
        String mobile = need(p, key, "请输入您的电话号码");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的电话号码");
        return mobile;
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return (int) Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Fail("请输入合法的金额");
        }
    }

    private static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An image sent by the app: its own URL kept as it is, base64 decoded, stored and served under /files/. */
    private String saveImage(String v) {
        if (v == null || v.trim().isEmpty() || v.startsWith("http")) return v == null ? "" : v;
        byte[] b = Base64.getMimeDecoder().decode(v.trim());
        if (b.length == 0) throw new Fail("图片格式有误");
        String name = (files.size() + 1) + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(name, b);
        return url() + "files/" + name;
    }

    private List<String> saveImages(String commaJoined) {
        return saveImages(csv(commaJoined));
    }

    private List<String> saveImages(List<String> items) {
        List<String> out = new ArrayList<>();
        for (String v : items) out.add(saveImage(v));
        return out;
    }

    // ---------------------------------------------------------------- what tests, customers and the back office do

    /** The verification code last issued to this phone for this type (1 register, 2 password, 3 pay password,
     *  4 bind or change phone), or null. */
    public synchronized String verifyCode(String mobile, int type) {
        String[] c = codes.get(mobile + "#" + type);
        return c == null ? null : c[0];
    }

    /** The back office sets the start-up ad (image URL, link or ""), or takes it down (image null): common/splash
     *  then answers 0 暂无启动广告. */
    public synchronized void setSplash(String image, String link) {
        s.splash.clear();
        if (image != null) {
            Splash sp = new Splash();
            sp.image = image;
            sp.link = link;
            s.splash.add(sp);
        }
    }

    /** Publishes a version: common/version answers it from now on. */
    public synchronized void publishVersion(String version, boolean forced, String descriptionHtml, String downloadUrl) {
        s.version.version = version;
        s.version.mandatory_update = forced ? 1 : 2;
        s.version.description = descriptionHtml;
        s.version.url = downloadUrl;
    }

    /** The back office approves (auth_status 2) or refuses (3, with the reason) a worker's certification. */
    public synchronized void reviewCertification(String mobile, boolean approve, String cause) {
        Worker w = workerOf(mobile);
        w.auth_status = approve ? 2 : 3;
        w.cause = approve ? "" : cause;
        addMessage(w, "2", approve ? "实名认证已通过" : "实名认证未通过",
                approve ? "您的实名认证已通过审核，可以开始接单了" : "您的实名认证未通过审核：" + cause, null, null);
    }

    /** The back office approves (insurance_status 2) or refuses (3, with the reason) a worker's insurance. */
    public synchronized void reviewInsurance(String mobile, boolean approve, String cause) {
        Worker w = workerOf(mobile);
        w.insurance_status = approve ? 2 : 3;
        w.insurance_cause = approve ? "" : cause;
        addMessage(w, "2", approve ? "保险认证已通过" : "保险认证未通过",
                approve ? "您的保险资料已通过审核" : "您的保险资料未通过审核：" + cause, null, null);
    }


    /** The customer picks this worker's quote: the order goes to 3 (待确认), assigned, amount = the quote. */
    public synchronized void acceptQuote(String orderNum, String workerMobile) {
        Order o = order(orderNum);
        Worker w = workerOf(workerMobile);
        Quote q = o.quotes.get(w.id);
        if (q == null || o.order_status > 2) throw new IllegalStateException("no open quote by " + workerMobile + " on " + orderNum);
        o.worker = w.id;
        o.amount = q.price;
        o.order_status = 3;
        addMessage(w, "1", "用户已选择您的报价", "订单" + orderNum + "的用户已选择您的报价，请及时确认", null, orderNum);
    }

    /** The platform dispatches an order to a worker: status 3, listed in hall/dispatchList. */
    public synchronized void dispatchOrder(String orderNum, String workerMobile) {
        Order o = order(orderNum);
        Worker w = workerOf(workerMobile);
        if (o.order_status > 3) throw new IllegalStateException(orderNum + " is past dispatch");
        o.worker = w.id;
        o.dispatched = true;
        o.order_status = 3;
        addMessage(w, "1", "平台派单", "平台为您派发了订单" + orderNum + "，请及时确认", null, orderNum);
    }

    /** A customer publishes an order (status 1, open in the hall); returns its number. */
    public synchronized String publishOrder(int uid, String serviceType, String province, String city, String question) {
        Order o = new Order();
        o.order_num = "BR" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (nextId++);
        o.uid = uid;
        o.service_type = serviceType;
        o.province = province;
        o.city = city;
        o.question = question;
        o.create_time = now();
        o.expect_time = o.create_time.substring(0, 16);
        s.orders.add(o);
        return o.order_num;
    }

    /** Another worker rates a customer after an order: listed by hall/commentList for that customer. */
    public synchronized void rateCustomer(int uid, String workerNickname, int rating, String content) {
        Comment c = new Comment();
        c.uid = uid;
        c.nickname = workerNickname;
        c.rating = rating;
        c.content = content;
        c.create_time = now();
        s.comments.add(c);
    }

    /** The customer confirms the finished service (5 → 6) and pays: the worker is credited actual_amt (or amount). */
    public synchronized void confirmCompletion(String orderNum) {
        Order o = order(orderNum);
        if (o.order_status != 5) throw new IllegalStateException(orderNum + " is not awaiting confirmation");
        Worker w = worker(o.worker);
        BigDecimal income = BigDecimal.valueOf(o.actual_amt > 0 ? o.actual_amt : o.amount);
        o.order_status = 6;
        o.pay_status = 3;
        o.pay_time = now();
        w.account = w.account.add(income);
        record(w, "订单收入", "1", income, orderNum);
        addMessage(w, "1", "订单已完成", "用户已确认订单" + orderNum + "完成，收入已到账", null, orderNum);
    }

    /** The customer or the platform cancels an order (→ 7). */
    public synchronized void cancelOrder(String orderNum) {
        Order o = order(orderNum);
        o.order_status = 7;
        if (o.worker != 0) addMessage(worker(o.worker), "1", "订单已取消", "订单" + orderNum + "已取消", null, orderNum);
    }

    /** The payment service reports the worker's latest unpaid recharge paid: balance + amount. False if none. */
    public synchronized boolean markRechargePaid(String mobile) {
        Worker w = workerOf(mobile);
        for (int i = recharges.size() - 1; i >= 0; i--) {
            Recharge r = recharges.get(i);
            if (r.worker == w.id && !r.paid) {
                r.paid = true;
                w.account = w.account.add(new BigDecimal(r.amount));
                record(w, "充值", "1", new BigDecimal(r.amount), r.no);
                return true;
            }
        }
        return false;
    }

    /** The platform sends a worker a message (msgType "1" 消息, "2" 通知); returns its id. */
    public synchronized int sendMessage(String mobile, String msgType, String title, String summary, String contentHtml,
                                        String orderNum) {
        return addMessage(workerOf(mobile), msgType, title, summary, contentHtml, orderNum).id;
    }

    /** The stored worker (as JSON, password and all) for a test to inspect. */
    public synchronized JsonObject workerState(String mobile) {
        return gson.toJsonTree(workerOf(mobile)).getAsJsonObject();
    }

    /** The stored order (as JSON, with its quotes and assigned worker id) for a test to inspect. */
    public synchronized JsonObject orderState(String orderNum) {
        return gson.toJsonTree(order(orderNum)).getAsJsonObject();
    }

    /** The feedback received so far: {worker id, content, time}. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }
}
