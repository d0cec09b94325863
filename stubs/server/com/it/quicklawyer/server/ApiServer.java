/*
 * Stand-in for the app's backend (not the real server): it answers the app's ApiClient calls for
 * runs and tests on 127.0.0.1. Built with the tests only, never into the app.
 */
package com.it.quicklawyer.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The server stand-in: serves {@code /index.php?r=<action>} with the envelope
 * {"code":200,"message":"...","data":...} and {@code /files/<name>} (generated PNGs and uploads).
 * State lives in memory and starts from seed.json.
 */
public class ApiServer {

    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private final HttpServer http;
    private final Random random = new SecureRandom();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The last verification code sent to each phone, as its SMS would carry it. */
    private final Map<String, String> codes = new HashMap<>();
    private String lastQuery;
    private int uploadCount;

    private final JSONObject version;
    private final List<JSONObject> areas, categories, users, articles, broadcasts, consults, comments,
            messages, favArticles, favLawyers, lawyerActions, orders, suggestions;

    /** A failed request: code and message go into the envelope. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One uploaded file of a multipart request. */
    record Upload(String filename, byte[] bytes) {
    }

    private ApiServer(int port) throws IOException {
        JSONObject seed = JSON.parseObject(readSeed(), Feature.OrderedField);
        version = seed.getJSONObject("version");
        areas = table(seed, "areas");
        categories = table(seed, "categories");
        users = table(seed, "users");
        articles = table(seed, "articles");
        broadcasts = table(seed, "broadcasts");
        consults = table(seed, "consults");
        comments = table(seed, "comments");
        messages = table(seed, "messages");
        favArticles = table(seed, "fav_articles");
        favLawyers = table(seed, "fav_lawyers");
        lawyerActions = table(seed, "lawyer_actions");
        orders = table(seed, "orders");
        suggestions = table(seed, "suggestions");
        for (JSONObject image : table(seed, "images")) {
            int rgb = Integer.parseInt(image.getString("color").substring(1), 16);
            files.put(image.getString("name"), Png.solid(image.getIntValue("width"), image.getIntValue("height"), rgb));
        }
        // Every user gets an own copy of each broadcast, so its read state is kept per user.
        for (JSONObject user : users) {
            sendBroadcasts(user.getString("id"));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/index.php", this::handleApi);
        http.createContext("/files/", this::handleFile);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/index.php", the value for ApiClient.setBaseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/index.php";
    }

    public void stop() {
        http.stop(0);
    }

    /** The verification code last sent to this phone, which only that phone's owner reads. */
    public synchronized String getSentCode(String mobile) {
        return codes.get(mobile);
    }

    /** The query string of the last API request, for a test that checks what a URL shows. */
    public synchronized String getLastQuery() {
        return lastQuery;
    }

    /** Removes every article, for a test that wants the article list empty. */
    public synchronized void clearArticles() {
        articles.clear();
    }

    private static String readSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return Files.readString(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8);
    }

    private static List<JSONObject> table(JSONObject seed, String key) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = seed.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                rows.add(array.getJSONObject(i));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        // Files in field order: file0, file1, ..., file10.
        Map<String, Upload> uploads = new TreeMap<>(Comparator.comparingInt(String::length).thenComparing(k -> k));
        lastQuery = exchange.getRequestURI().getRawQuery();
        parseQuery(lastQuery, params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(exchange.getRequestBody().readAllBytes(), type, params, uploads);
        }
        JSONObject envelope = new JSONObject(true);
        try {
            Object data = dispatch(params.getOrDefault("r", ""), params, uploads);
            envelope.put("code", 200);
            envelope.put("message", "操作成功");
            envelope.put("data", data);
        } catch (Fail fail) {
            envelope.put("code", fail.code);
            envelope.put("message", fail.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", 500);
            envelope.put("message", "服务器错误");
            envelope.put("data", null);
        }
        byte[] reply = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = files.get(name);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        exchange.getResponseHeaders().set("Content-Type", switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            default -> "application/octet-stream";
        });
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseQuery(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, Upload> uploads) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundary.find()) {
            return;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null && filename != null) {
                uploads.put(name, new Upload(filename, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- actions

    private Object dispatch(String action, Map<String, String> p, Map<String, Upload> uploads) {
        switch (action) {
            // accounts
            case "apiUser/verificationCode": {
                codes.put(phone(need(p, "mobile")), String.format("%06d", random.nextInt(1000000)));
                return null;
            }
            case "apiUser/userReg": {
                String phone = phone(need(p, "user_name"));
                String password = password(need(p, "password"));
                failIf(find(users, "user_name", phone) != null, "该手机号已注册");
                code(phone, p);
                String nick = p.getOrDefault("nick_name", "").trim();
                JSONObject user = add(users, "user_type", "1", "user_name", phone, "password", password,
                        "nick_name", nick.isEmpty() ? "用户" + phone.substring(7) : nick, "full_name", "",
                        "head_img", "", "push_status", "1", "reg_time", now());
                sendBroadcasts(user.getString("id"));
                return userOut(user);
            }
            case "apiUser/login": {
                JSONObject user = find(users, "user_name", need(p, "user_name"));
                failIf(user == null || !user.getString("password").equals(need(p, "password")), "用户名或密码错误");
                return userOut(user);
            }
            case "apiUser/updatePwd2": {
                JSONObject user = find(users, "user_name", need(p, "user_name"));
                failIf(user == null, "该手机号未注册");
                String password = password(need(p, "newpassword"));
                code(user.getString("user_name"), p);
                user.put("password", password);
                return null;
            }
            case "apiUser/updatePwd": {
                JSONObject user = user(need(p, "user_id"));
                failIf(!user.getString("password").equals(need(p, "password")), "原密码错误");
                user.put("password", password(need(p, "newpassword")));
                return null;
            }
            case "apiUser/getProfile":
                return userOut(user(need(p, "user_id")));
            case "apiUser/updateProfile": {
                JSONObject user = user(need(p, "uid"));
                String nick = p.get("nick_name");
                if (nick != null && !nick.trim().isEmpty()) {
                    user.put("nick_name", nick.trim());
                }
                if (p.get("province_id") != null) {
                    JSONObject province = find(areas, "id", p.get("province_id"));
                    failIf(province == null, "所选省份不存在");
                    JSONObject city = p.get("city_id") == null ? null
                            : find(table(province, "child"), "id", p.get("city_id"));
                    failIf(city == null, "请选择所在城市");
                    user.put("province_id", province.getString("id"));
                    user.put("province", province.getString("name"));
                    user.put("city_id", city.getString("id"));
                    user.put("city", city.getString("name"));
                }
                return userOut(user);
            }
            case "apiUser/updateHeadImg": {
                JSONObject user = user(need(p, "uid"));
                user.put("head_img", store(uploads.get("fileName"), "head_" + user.getString("id")));
                return url(user.getString("head_img"));
            }
            case "apiUser/updatePushStat": {
                JSONObject user = user(need(p, "user_id"));
                String status = need(p, "push_status");
                failIf(!status.equals("0") && !status.equals("1"), "推送状态不正确");
                user.put("push_status", status);
                return null;
            }
            case "apiUser/doSuggestion": {
                JSONObject user = user(need(p, "user_id"));
                String content = p.getOrDefault("content", "").trim();
                failIf(content.isEmpty(), "请输入反馈内容");
                add(suggestions, "user_id", user.getString("id"), "content", content, "create_date", now());
                return null;
            }
            case "apiUser/area":
                return areas;
            case "apiUser/version": {
                failIf(compareVersions(need(p, "version"), version.getString("version")) >= 0, "已经是最新版本");
                return version;
            }
            // articles
            case "apiArticle/articleList":
                return page(sorted(articles, "create_date"), p).stream().map(this::articleOut).collect(Collectors.toList());
            case "apiArticle/articleFavStatus": {
                String uid = user(need(p, "uid")).getString("id");
                String articleId = article(need(p, "id")).getString("id");
                if (match(favArticles, uid, "article_id", articleId) != null) {
                    throw new Fail(0, "已收藏");
                }
                return null;
            }
            case "apiArticle/addFavArticle": {
                String uid = user(need(p, "uid")).getString("id");
                String articleId = article(need(p, "article_id")).getString("id");
                if (match(favArticles, uid, "article_id", articleId) != null) {
                    throw new Fail(0, "已收藏");
                }
                return add(favArticles, "uid", uid, "article_id", articleId, "create_date", now()).getString("id");
            }
            case "apiArticle/favArticleList": {
                String uid = user(need(p, "uid")).getString("id");
                List<JSONObject> favs = sorted(where(favArticles, r -> r.getString("uid").equals(uid)), "create_date");
                return page(favs, p).stream().map(fav -> {
                    JSONObject out = articleOut(find(articles, "id", fav.getString("article_id")));
                    out.put("favid", fav.getString("id"));
                    return out;
                }).collect(Collectors.toList());
            }
            case "apiArticle/delFavArticle": {
                JSONObject fav = find(favArticles, "id", need(p, "favid"));
                failIf(fav == null, "收藏不存在");
                favArticles.remove(fav);
                return null;
            }
            // lawyers and consultations
            case "apiConsult/lawyerDetail": {
                JSONObject lawyer = find(users, "id", need(p, "lawyerid"));
                failIf(lawyer == null, "律师不存在");
                return lawyerOut(lawyer, p.get("uid"));
            }
            case "apiConsult/addFavLawyer": {
                String uid = user(need(p, "uid")).getString("id");
                JSONObject lawyer = lawyer(need(p, "lawyer_id"));
                if (match(favLawyers, uid, "lawyer_id", lawyer.getString("id")) != null) {
                    throw new Fail(0, "已收藏");
                }
                count(lawyer, "fav_count", 1);
                return add(favLawyers, "uid", uid, "lawyer_id", lawyer.getString("id"), "create_date", now()).getString("id");
            }
            case "apiConsult/delFavLawyer2": {
                String uid = user(need(p, "uid")).getString("id");
                JSONObject lawyer = lawyer(need(p, "lawyer_id"));
                JSONObject fav = match(favLawyers, uid, "lawyer_id", lawyer.getString("id"));
                failIf(fav == null, "您还没有收藏该律师");
                favLawyers.remove(fav);
                count(lawyer, "fav_count", -1);
                return null;
            }
            case "apiConsult/doActionLawyer": {
                String uid = user(need(p, "uid")).getString("id");
                JSONObject lawyer = lawyer(need(p, "lawyer_id"));
                String type = actionType(need(p, "type"));
                failIf(match(lawyerActions, uid, "lawyer_id", lawyer.getString("id")) != null, "您已评价过该律师");
                add(lawyerActions, "uid", uid, "lawyer_id", lawyer.getString("id"), "type", type);
                count(lawyer, type.equals("1") ? "recommend_num" : "norecommend_num", 1);
                return null;
            }
            case "apiConsult/redoActionLawyer": {
                String uid = user(need(p, "uid")).getString("id");
                JSONObject lawyer = lawyer(need(p, "lawyer_id"));
                String type = actionType(need(p, "type"));
                JSONObject row = match(lawyerActions, uid, "lawyer_id", lawyer.getString("id"));
                failIf(row == null || !row.getString("type").equals(type), "您还没有这样评价过该律师");
                lawyerActions.remove(row);
                count(lawyer, type.equals("1") ? "recommend_num" : "norecommend_num", -1);
                return null;
            }
            case "apiConsult/favLawyerList": {
                String uid = user(need(p, "uid")).getString("id");
                List<JSONObject> favs = sorted(where(favLawyers, r -> r.getString("uid").equals(uid)), "create_date");
                return page(favs, p).stream().map(fav -> {
                    JSONObject out = lawyerOut(find(users, "id", fav.getString("lawyer_id")), uid);
                    out.put("favid", fav.getString("id"));
                    return out;
                }).collect(Collectors.toList());
            }
            case "apiConsult/consultList": {
                String uid = user(need(p, "uid")).getString("id");
                List<JSONObject> mine = sorted(where(consults, r -> r.getString("uid").equals(uid)), "create_time");
                return page(mine, p).stream().map(this::consultOut).collect(Collectors.toList());
            }
            case "apiConsult/consultDetail":
                return consultOut(consult(need(p, "consult_id")));
            case "apiConsult/consultCommentList": {
                String consultId = consult(need(p, "consult_id")).getString("id");
                List<JSONObject> rows = where(comments, r -> r.getString("consult_id").equals(consultId));
                rows.sort(Comparator.comparing((JSONObject r) -> r.getString("create_time")).thenComparing(r -> r.getIntValue("id")));
                return rows.stream().map(this::commentOut).collect(Collectors.toList());
            }
            case "apiConsult/createConsultComment": {
                JSONObject from = user(need(p, "uid"));
                JSONObject consult = consult(need(p, "consult_id"));
                JSONObject to = user(need(p, "to_uid"));
                String text = p.getOrDefault("comment", "").trim();
                failIf(text.isEmpty(), "请输入回复内容");
                JSONObject comment = add(comments, "consult_id", consult.getString("id"), "user_id", from.getString("id"),
                        "to_user_id", to.getString("id"), "comment", text, "create_time", now());
                String title = "2".equals(from.getString("user_type")) ? displayName(from) + "律师回复了您的咨询" : displayName(from) + "回复了您";
                addMessage(to.getString("id"), from.getString("id"), title, text, "3", consult.getString("id"));
                return comment.getString("id");
            }
            // the ask screens
            case "apiConsult/categoryList":
                return categories;
            case "apiConsult/lawyerList": {
                String categoryId = category(need(p, "category_id")).getString("id");
                List<JSONObject> rows = where(users, u -> "2".equals(u.getString("user_type"))
                        && u.getJSONArray("category_ids") != null && u.getJSONArray("category_ids").contains(categoryId));
                return page(rows, p).stream().map(u -> lawyerOut(u, p.get("uid"))).collect(Collectors.toList());
            }
            case "apiOrder/createOrder": {
                String uid = user(need(p, "uid")).getString("id");
                String categoryId = category(need(p, "category_id")).getString("id");
                BigDecimal price = BigDecimal.ZERO;
                List<String> ids = new ArrayList<>();
                for (String id : need(p, "lawyer_ids").split(",")) {
                    if (id.trim().isEmpty()) {
                        continue;
                    }
                    JSONObject lawyer = lawyer(id.trim());
                    failIf(!"2".equals(lawyer.getString("user_type")), "律师不存在");
                    price = price.add(new BigDecimal(lawyer.getString("price")));
                    ids.add(lawyer.getString("id"));
                }
                failIf(ids.isEmpty(), "请选择律师");
                String code = "QL" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + String.format("%03d", Integer.parseInt(nextId(orders)) % 1000);
                return orderOut(add(orders, "order_code", code, "uid", uid, "lawyer_ids", String.join(",", ids),
                        "category_id", categoryId, "price", price.toPlainString(), "status", "1",
                        "create_date", now(), "pay_date", ""));
            }
            case "apiConsult/createConsult": {
                String uid = user(need(p, "uid")).getString("id");
                String content = p.getOrDefault("content", "").trim();
                failIf(content.isEmpty(), "请输入问题内容");
                String categoryId = category(need(p, "category_id")).getString("id");
                String id = nextId(consults);
                List<String> attachment = new ArrayList<>();
                for (Upload upload : uploads.values()) {
                    attachment.add(store(upload, "consult_" + id));
                }
                return add(consults, "uid", uid, "category_id", categoryId, "content", content,
                        "create_time", now(), "attachment", attachment).getString("id");
            }
            // messages
            case "apiMsg/msgList": {
                String uid = user(need(p, "uid")).getString("id");
                List<JSONObject> mine = sorted(where(messages, r -> r.getString("to_uid").equals(uid)), "create_date");
                return page(mine, p).stream().map(this::messageOut).collect(Collectors.toList());
            }
            case "apiMsg/msgDetail":
                return messageOut(message(need(p, "msg_id")));
            case "apiMsg/msgRead":
                message(need(p, "msg_id")).put("read_status", "2");
                return null;
            // orders
            case "apiOrder/userOrders": {
                String uid = user(need(p, "uid")).getString("id");
                List<JSONObject> mine = sorted(where(orders, r -> r.getString("uid").equals(uid)), "create_date");
                return page(mine, p).stream().map(this::orderOut).collect(Collectors.toList());
            }
            default:
                throw new Fail(404, "接口不存在：" + action);
        }
    }

    // ---------------------------------------------------------------- lookups and checks

    private static Fail fail(String message) {
        return new Fail(400, message);
    }

    private static void failIf(boolean refused, String message) {
        if (refused) {
            throw fail(message);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        failIf(value == null || value.trim().isEmpty(), "缺少参数：" + key);
        return value.trim();
    }

    private static String phone(String phone) {
        failIf(!PHONE.matcher(phone).matches(), "请输入正确的手机号");
        return phone;
    }

    private static String password(String password) {
        failIf(!PASSWORD.matcher(password).matches(), "密码须为6-12位字母或数字");
        return password;
    }

    /** Takes the code last sent to this phone; a wrong code leaves it for another try. */
    private void code(String phone, Map<String, String> p) {
        failIf(!need(p, "code").equals(codes.get(phone)), "验证码不正确");
        codes.remove(phone);
    }

    private static String actionType(String type) {
        failIf(!type.equals("1") && !type.equals("2"), "评价类型不正确");
        return type;
    }

    private static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject row : rows) {
            if (value != null && value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    private static JSONObject found(JSONObject row, String message) {
        failIf(row == null, message);
        return row;
    }

    private JSONObject user(String id) {
        return found(find(users, "id", id), "用户不存在");
    }

    private JSONObject lawyer(String id) {
        return found(find(users, "id", id), "律师不存在");
    }

    private JSONObject article(String id) {
        return found(find(articles, "id", id), "文章不存在");
    }

    private JSONObject category(String id) {
        return found(find(categories, "id", id), "咨询分类不存在");
    }

    private JSONObject consult(String id) {
        return found(find(consults, "id", id), "咨询不存在");
    }

    private JSONObject message(String id) {
        return found(find(messages, "id", id), "消息不存在");
    }

    /** The row of this user with the given key, e.g. a user's favourite of one article. */
    private static JSONObject match(List<JSONObject> rows, String uid, String key, String value) {
        return rows.stream().filter(r -> uid.equals(r.getString("uid")) && value.equals(r.getString(key)))
                .findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- changes

    /** Appends a row with the next id and the given keys and values. */
    private static JSONObject add(List<JSONObject> rows, Object... keysAndValues) {
        JSONObject row = new JSONObject(true);
        row.put("id", nextId(rows));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        rows.add(row);
        return row;
    }

    private static String nextId(List<JSONObject> rows) {
        return String.valueOf(rows.stream().mapToInt(r -> r.getIntValue("id")).max().orElse(0) + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void count(JSONObject row, String key, int delta) {
        row.put(key, String.valueOf(Math.max(0, row.getIntValue(key) + delta)));
    }

    private void sendBroadcasts(String uid) {
        for (JSONObject broadcast : broadcasts) {
            JSONObject copy = addMessage(uid, "0", broadcast.getString("msgtitle"), broadcast.getString("msg_content"), "1", "");
            copy.put("create_date", broadcast.getString("create_date"));
        }
    }

    private JSONObject addMessage(String toUid, String fromUid, String title, String content, String type, String consultId) {
        return add(messages, "to_uid", toUid, "from_uid", fromUid, "msgtitle", title, "msg_content", content,
                "create_date", now(), "msg_type", type, "consult_id", consultId, "read_status", "1");
    }

    /** Keeps an upload among the served files and returns its file name. */
    private String store(Upload upload, String prefix) {
        failIf(upload == null || upload.bytes().length == 0, "请选择图片");
        String name = upload.filename();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = "jpg";
        }
        String file = prefix + "_" + (++uploadCount) + "." + ext;
        files.put(file, upload.bytes());
        return file;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---------------------------------------------------------------- replies

    /** Newest first by the date key, then by id. */
    private static List<JSONObject> sorted(List<JSONObject> rows, String dateKey) {
        List<JSONObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparing((JSONObject r) -> r.getString(dateKey))
                .thenComparing(r -> r.getIntValue("id")).reversed());
        return copy;
    }

    /** One page by page (1-based) and pagesize; a page past the end is empty. */
    private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
        int page;
        int size;
        try {
            page = Integer.parseInt(p.getOrDefault("page", "1").trim());
            size = Integer.parseInt(p.getOrDefault("pagesize", "10").trim());
        } catch (NumberFormatException e) {
            throw fail("分页参数不正确");
        }
        failIf(page < 1 || size < 1, "分页参数不正确");
        int from = (int) Math.min((long) (page - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    /** An absolute URL of a served file, "" for none. */
    private String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return "http://127.0.0.1:" + getPort() + "/files/" + name;
    }

    private static String displayName(JSONObject user) {
        for (String key : new String[]{"full_name", "nick_name", "user_name"}) {
            String value = user.getString(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private List<String> categoryNames(JSONObject user) {
        List<String> names = new ArrayList<>();
        JSONArray ids = user.getJSONArray("category_ids");
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                JSONObject category = find(categories, "id", ids.getString(i));
                if (category != null) {
                    names.add(category.getString("category_name"));
                }
            }
        }
        return names;
    }

    private JSONObject userOut(JSONObject user) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(user));
        out.remove("password");
        out.remove("category_ids");
        out.put("head_img", url(user.getString("head_img")));
        if ("2".equals(user.getString("user_type"))) {
            out.put("category", categoryNames(user));
            out.put("category_text", String.join("、", categoryNames(user)));
        }
        return out;
    }

    private JSONObject lawyerOut(JSONObject user, String uid) {
        JSONObject out = new JSONObject(true);
        String id = user.getString("id");
        List<String> names = categoryNames(user);
        out.put("id", id);
        out.put("lawyer_id", id);
        out.put("user_type", user.getString("user_type"));
        out.put("full_name", displayName(user));
        for (String key : new String[]{"company", "work_years", "lawyer_no", "position", "price", "price_unit",
                "introduction", "user_mobile"}) {
            out.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        for (String key : new String[]{"recommend_num", "norecommend_num", "fav_count"}) {
            out.put(key, String.valueOf(user.getIntValue(key)));
        }
        out.put("category", names);
        out.put("category_text", String.join("、", names));
        out.put("head_img", url(user.getString("head_img")));
        out.put("isfav", uid != null && match(favLawyers, uid, "lawyer_id", id) != null ? 1 : 0);
        JSONObject action = uid == null ? null : match(lawyerActions, uid, "lawyer_id", id);
        out.put("remtype", action == null ? 0 : action.getIntValue("type"));
        return out;
    }

    private JSONObject articleOut(JSONObject article) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(article));
        out.put("cover", url(article.getString("cover")));
        return out;
    }

    private JSONObject consultOut(JSONObject consult) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(consult));
        String id = consult.getString("id");
        out.put("comment_sum", String.valueOf(where(comments, r -> r.getString("consult_id").equals(id)).size()));
        JSONObject category = find(categories, "id", consult.getString("category_id"));
        out.put("category_name", category == null ? "" : category.getString("category_name"));
        List<String> attachment = new ArrayList<>();
        JSONArray names = consult.getJSONArray("attachment");
        for (int i = 0; names != null && i < names.size(); i++) {
            attachment.add(url(names.getString(i)));
        }
        out.put("attachment", attachment);
        return out;
    }

    private JSONObject commentOut(JSONObject comment) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(comment));
        JSONObject from = find(users, "id", comment.getString("user_id"));
        JSONObject to = find(users, "id", comment.getString("to_user_id"));
        out.put("user_name", from == null ? "" : displayName(from));
        out.put("user_head_img", from == null ? "" : url(from.getString("head_img")));
        out.put("to_user_name", to == null ? "" : displayName(to));
        out.put("to_user_head_img", to == null ? "" : url(to.getString("head_img")));
        return out;
    }

    private JSONObject messageOut(JSONObject msg) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(msg));
        JSONObject from = find(users, "id", msg.getString("from_uid"));
        out.put("from_uid_cover", from == null ? "" : url(from.getString("head_img")));
        return out;
    }

    private JSONObject orderOut(JSONObject order) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(order));
        JSONObject category = find(categories, "id", order.getString("category_id"));
        out.put("category_name", category == null ? "" : category.getString("category_name"));
        return out;
    }
}
