/*
 * Stand-in for the app's backend at http://203.0.113.10/life/, which cannot be had. A small HTTP
 * server (JDK com.sun.net.httpserver + Gson) that answers the app's API calls
 * (POST /life/api/v1/<name>) with JSON computed from the state in Store, serves stored uploads
 * (GET /life/public/users/<file>) and the About us / Feedback / Privacy pages. Run on its own with
 * "java apiserver.ApiServer <port>"; tests use start(0) and point the app at it through the
 * system property lifefeatures.baseUrl = "http://127.0.0.1:<port>/life/".
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {

    private static final String API = "/life/api/v1/";
    private static final String FILES = "/life/public/users/";

    /** Thrown by a route to answer status "0" with this message. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/life/", this::handle);
        http.start();
    }

    public static void main(String[] args) {
        ApiServer server = start(Integer.parseInt(args[0]));
        System.out.println("API server stand-in at http://127.0.0.1:" + server.getPort() + "/life/");
    }

    /** Starts a server on loopback; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        store.deleteFiles();
    }

    /** The server's state, for reading in tests. */
    public Store getStore() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith(API) && method.equals("POST")) {
                Form form = Form.read(exchange);
                String host = exchange.getRequestHeaders().getFirst("Host");
                Map<String, Object> answer;
                synchronized (store) {
                    try {
                        answer = api(path.substring(API.length()), form, "http://" + host + FILES);
                    } catch (Refused r) {
                        answer = answer("0", r.getMessage());
                    }
                }
                if (answer == null) {
                    send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "Unknown API " + path);
                } else {
                    send(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=UTF-8", gson.toJson(answer));
                }
            } else if (path.startsWith(FILES) && method.equals("GET")) {
                sendFile(exchange, path.substring(FILES.length()));
            } else if (method.equals("GET") && store.content.pages.containsKey(path.substring("/life/".length()))) {
                send(exchange, HttpURLConnection.HTTP_OK, "text/html; charset=UTF-8", store.content.pages.get(path.substring("/life/".length())));
            } else {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "Not found " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", "Server error " + e);
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> api(String name, Form f, String filesUrl) {
        switch (name) {
            case "sociallogin":
                return socialLogin(f);
            case "mobilelogin":
                return mobileLogin(f);
            case "updateprofile":
                return updateProfile(f);
            case "addPost": {
                Store.User user = user(f, "user_id");
                String text = required(f, "post_msg");
                Form.FilePart file = f.file("post_img");
                store.addPost(user.id, text, file == null ? "" : store.storeFile("post", file));
                return answer("1", "Post added");
            }
            case "trendingPost": {
                Store.User user = user(f, "user_id");
                List<Store.Post> list = store.getPosts();
                list.sort(Comparator.comparingInt((Store.Post p) -> p.likes.size()).reversed());
                return answer("1", "Trending posts", "result_data", posts(list, user, false));
            }
            case "nearbuy": {
                Store.User user = user(f, "user_id");
                return answer("1", "Nearby posts", "result_data", posts(store.getPosts(), user, false));
            }
            case "wowImagePost":
            case "wowVideoPost": {
                Store.User user = user(f, "userId");
                List<Store.Post> list = new ArrayList<>();
                for (Store.Post p : store.getPosts()) {
                    if (!p.img.isEmpty() && p.isVideo() == name.equals("wowVideoPost")) {
                        list.add(p);
                    }
                }
                return answer("1", "Wow posts", "result_data", posts(list, user, true));
            }
            case "followingPeople":
                return followingPeople(user(f, "user_id"));
            case "postDelete":
                store.deletePost(post(f).id);
                return answer("1", "Post deleted");
            case "postReport": {
                Store.User user = user(f, "user_id");
                Store.Post post = post(f);
                post.reports.add(new Store.Report(user.id, required(f, "report_msg")));
                return answer("1", "Post reported");
            }
            case "postLike": {
                Store.User user = user(f, "user_id");
                Store.Post post = post(f);
                if (flag(f, "islike")) {
                    post.likes.add(user.id);
                } else {
                    post.likes.remove(user.id);
                }
                return answer("1", "Like saved");
            }
            case "postShare": {
                Store.User user = user(f, "user_id");
                Store.Post post = post(f);
                post.shares.add(new Store.Share(user.id, required(f, "share_type")));
                return answer("1", "Share saved");
            }
            case "addComment": {
                Store.User user = user(f, "user_id");
                Store.Post post = post(f);
                store.addComment(post, user.id, required(f, "comment"));
                return answer("1", "Comment added");
            }
            case "postCommentlist":
                return commentList(post(f));
            case "follow": {
                Store.User followed = user(f, "follow_to_id");
                Store.User follower = user(f, "follow_from_id");
                if (followed.id == follower.id) {
                    throw new Refused("You cannot follow yourself");
                }
                store.setFollow(follower.id, followed.id, flag(f, "isFollow"));
                return answer("1", "Follow saved");
            }
            case "myProfile":
                return profile(user(f, "user_id"));
            case "myPostData":
                return myPostData(user(f, "user_id"));
            case "search":
                return search(required(f, "search_key"));
            case "payOut":
                return payOut(user(f, "user_id"), filesUrl);
            case "withdrawal":
                return withdrawal(user(f, "user_id"), required(f, "withdrawalAmount"));
            case "whatsappStatusCat": {
                user(f, "user_id");
                List<Object> list = new ArrayList<>();
                for (Store.Category c : store.content.whatsappCategories) {
                    list.add(map("cat_id", c.catId, "cat_name", c.catName, "cat_icon", c.catIcon,
                            "cat_msg_count", c.messages.size()));
                }
                return answer("1", "Categories", "result_data", list);
            }
            case "whatsappStatus": {
                user(f, "user_id");
                String catId = required(f, "cat_id");
                for (Store.Category c : store.content.whatsappCategories) {
                    if (catId.equals(String.valueOf(c.catId))) {
                        List<Object> list = new ArrayList<>();
                        for (String message : c.messages) {
                            list.add(map("whatsapp_status_msg", message));
                        }
                        return answer("1", "Status messages", "result_data", list);
                    }
                }
                throw new Refused("Unknown category");
            }
            default:
                return null;
        }
    }

    // ----- routes with more to compute -----

    /** Finds the user by socail_id, else by email, else creates one; then answers its login data. */
    private Map<String, Object> socialLogin(Form f) {
        String socialId = required(f, "socail_id");
        String email = f.get("email");
        Store.User user = store.findUserBySocialId(socialId);
        if (user == null && !email.isEmpty()) {
            user = store.findUserByEmail(email);
        }
        if (user == null) {
            user = store.addUser();
            user.email = email;
            user.name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            user.mobile = f.get("mobile_number");
        }
        user.socialId = socialId;
        user.socialType = f.get("social_type");
        user.deviceToken = f.get("divice_token");
        return answer("1", "Login successfully", "data", login(user));
    }

    /** Finds the user by mobile_number, else creates one; then answers its login data. */
    private Map<String, Object> mobileLogin(Form f) {
        String mobile = required(f, "mobile_number");
        Store.User user = store.findUserByMobile(mobile);
        if (user == null) {
            user = store.addUser();
            user.mobile = mobile;
            user.name = mobile;
        }
        user.deviceToken = f.get("divice_token");
        return answer("1", "Login successfully", "data", login(user));
    }

    private Map<String, Object> updateProfile(Form f) {
        Store.User user = user(f, "user_id");
        String name = required(f, "user_name");
        String gender = required(f, "gender");
        user.name = name;
        user.gender = gender;
        user.email = f.get("email");
        user.mobile = f.get("mobile_number");
        user.about = f.get("about_me");
        Form.FilePart file = f.file("user_img");
        if (file != null) {
            user.img = store.storeFile("user", file);
        }
        return answer("1", "Profile updated", "data", login(user));
    }

    private Map<String, Object> login(Store.User u) {
        return map("id", u.id, "user_name", u.name, "email", u.email, "mobile_number", u.mobile,
                "gender", u.gender, "about_me", u.about, "user_img", u.img);
    }

    /** The people the user follows, each with their four latest posts. */
    private Map<String, Object> followingPeople(Store.User user) {
        List<Object> list = new ArrayList<>();
        for (int id : store.getFollowing(user.id)) {
            Store.User other = store.getUser(id);
            List<Object> latest = new ArrayList<>();
            for (Store.Post p : store.getPostsOf(id)) {
                if (latest.size() < 4) {
                    latest.add(map("post_id", p.id, "post_img", p.img, "created_time", ago(p.time),
                            "isPrivate", 0, "post_msg", p.content));
                }
            }
            list.add(map("followering_id", other.id, "followering_name", other.name,
                    "followering_img", other.img, "followering_post", latest));
        }
        return answer("1", "Following people", "result_data", list);
    }

    private Map<String, Object> commentList(Store.Post post) {
        List<Object> list = new ArrayList<>();
        for (Store.Comment c : post.comments) {
            Store.User author = store.getUser(c.userId);
            list.add(map("comment_id", c.id, "comment_user_id", c.userId, "comment_user_name", author.name,
                    "comment_user_img", author.img, "comment_msg", c.text));
        }
        return answer("1", "Comments", "result_data", list);
    }

    private Map<String, Object> profile(Store.User u) {
        return answer("1", "Profile", "data", map("user_id", "" + u.id, "user_name", u.name, "user_img", u.img,
                "about_me", u.about, "followers", "" + store.getFollowers(u.id).size(),
                "following", "" + store.getFollowing(u.id).size(),
                "rupees", number(store.balance(u.id, true)), "doller", number(store.balance(u.id, false))));
    }

    /** The user's posts, private posts (none: nothing makes a post private) and liked posts. */
    private Map<String, Object> myPostData(Store.User u) {
        return answer("1", "Posts", "result_data", map("post_data", posts(store.getPostsOf(u.id), u, false),
                "private_post_data", new ArrayList<>(),
                "like_post_data", posts(store.getPostsLikedBy(u.id), u, false)));
    }

    private Map<String, Object> search(String text) {
        List<Object> list = new ArrayList<>();
        for (Store.User u : store.getUsers()) {
            if (u.name != null && u.name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                list.add(map("id", u.id, "user_name", u.name, "user_img", u.img, "user_bio", u.about));
            }
        }
        if (list.isEmpty()) {
            throw new Refused("No user found");
        }
        return answer("1", "Users", "result_data", list);
    }

    private Map<String, Object> payOut(Store.User u, String filesUrl) {
        List<Object> transactions = new ArrayList<>();
        List<Store.Withdrawal> withdrawals = store.getWithdrawals(u.id);
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Store.Withdrawal w = withdrawals.get(i);
            transactions.add(map("transaction_id", "" + w.id,
                    "date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(w.time)),
                    "amount", number(w.rupees), "status", w.status));
        }
        List<Object> levels = new ArrayList<>();
        for (Store.Level l : store.content.levels) {
            levels.add(map("level_name", l.levelName, "level_icon", filesUrl + l.levelIcon, "level_msg", l.levelMsg,
                    "followers", "" + l.followers, "rupees", number(l.rupees), "doller", number(l.doller)));
        }
        return answer("1", "Wallet", "result_data", map(
                "my_balance", map("rupees", store.balance(u.id, true), "doller", store.balance(u.id, false),
                        "heart_beat", "" + store.heartBeats(u.id), "transaction_list", transactions),
                "my_level", map("completed_level", "" + store.completedLevels(u.id).size(), "level_list", levels)));
    }

    private Map<String, Object> withdrawal(Store.User u, String amountText) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            throw new Refused("Enter a valid amount");
        }
        if (!(amount > 0)) {
            throw new Refused("Enter a valid amount");
        }
        if (amount > store.balance(u.id, true)) {
            throw new Refused("The amount is more than your balance");
        }
        store.withdraw(u.id, amount);
        return answer("1", "Withdrawal requested");
    }

    /**
     * Posts as the feeds show them, flags relative to the viewer. The Wow pages' rows have no
     * author fields and call their time post_time.
     */
    private List<Object> posts(List<Store.Post> list, Store.User viewer, boolean wow) {
        List<Object> result = new ArrayList<>();
        for (Store.Post p : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("post_id", p.id);
            if (!wow) {
                Store.User author = store.getUser(p.userId);
                m.put("post_user_id", author.id);
                m.put("post_user_name", author.name);
                m.put("post_user_img", author.img);
            }
            m.put("post_content", p.content);
            m.put("post_img", p.img);
            m.put(wow ? "post_time" : "post_user_time", ago(p.time));
            m.put("islike", p.likes.contains(viewer.id) ? 1 : 0);
            if (!wow) {
                m.put("isfollow", store.isFollowing(viewer.id, p.userId) ? 1 : 0);
            }
            m.put("post_like_count", p.likes.size());
            m.put("comment_count", p.comments.size());
            m.put("whatsapp_count", p.shareCount(true));
            m.put("share_count", p.shareCount(false));
            result.add(m);
        }
        return result;
    }

    // ----- helpers -----

    private static String required(Form f, String field) {
        String value = f.get(field);
        if (value.isEmpty()) {
            throw new Refused(field + " is required");
        }
        return value;
    }

    private Store.User user(Form f, String field) {
        Store.User user = store.getUser(id(required(f, field)));
        if (user == null) {
            throw new Refused("Unknown user");
        }
        return user;
    }

    private Store.Post post(Form f) {
        Store.Post post = store.getPost(id(required(f, "post_id")));
        if (post == null) {
            throw new Refused("Unknown post");
        }
        return post;
    }

    private static int id(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "1" is true and "0" false; anything else is refused. */
    private static boolean flag(Form f, String field) {
        String value = required(f, field);
        if (!value.equals("0") && !value.equals("1")) {
            throw new Refused(field + " must be 0 or 1");
        }
        return value.equals("1");
    }

    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "Just now";
        } else if (minutes < 60) {
            return minutes + " min ago";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + " hours ago";
        }
        return minutes / (24 * 60) + " days ago";
    }

    /** 500.0 -> "500", 6.5 -> "6.5". */
    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> answer(String status, String message, Object... more) {
        Map<String, Object> m = map("status", status, "message", message);
        m.putAll(map(more));
        return m;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = store.getStoredFile(name);
        byte[] data = null;
        if (file != null) {
            data = Files.readAllBytes(file.toPath());
        } else if (name.matches("[A-Za-z0-9_.-]+")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("public/" + name)) {
                data = in == null ? null : in.readAllBytes();
            }
        }
        if (data == null) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "No file " + name);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, HttpURLConnection.HTTP_OK, type == null ? "application/octet-stream" : type, data);
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
