/*
 * Stand-in for the app's backend (http://203.0.113.10/life/): the in-memory state of the API
 * server (users, posts with their files, likes, comments, shares, reports, follows, withdrawals),
 * the operator content from content.json, and the figures computed from them. Tests read it
 * through ApiServer.getStore().
 */
package apiserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** All state of one server. Every method is synchronized on the store. */
public class Store {

    public static class User {
        public final int id;
        public String socialId, socialType, email, mobile, deviceToken, name;
        public String gender = "", about = "", img = "";

        User(int id) {
            this.id = id;
        }
    }

    public static class Post {
        public final int id, userId;
        /** Text as the app sent it (encoded by the app); img is the stored file name or "". */
        public final String content, img;
        public final long time;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public final List<Share> shares = new ArrayList<>();
        public final List<Report> reports = new ArrayList<>();

        Post(int id, int userId, String content, String img) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.img = img;
            this.time = System.currentTimeMillis();
        }

        public boolean isVideo() {
            return img.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|webm|mkv|mov|avi|m4v)");
        }

        /** Shares of type "whatsapp", or of every other type. */
        public int shareCount(boolean whatsapp) {
            int n = 0;
            for (Share s : shares) {
                if (s.type.equalsIgnoreCase("whatsapp") == whatsapp) {
                    n++;
                }
            }
            return n;
        }
    }

    public static class Comment {
        public final int id, userId;
        public final String text;

        Comment(int id, int userId, String text) {
            this.id = id;
            this.userId = userId;
            this.text = text;
        }
    }

    public static class Share {
        public final int userId;
        public final String type;

        Share(int userId, String type) {
            this.userId = userId;
            this.type = type;
        }
    }

    public static class Report {
        public final int userId;
        public final String text;

        Report(int userId, String text) {
            this.userId = userId;
            this.text = text;
        }
    }

    public static class Withdrawal {
        public final int id, userId;
        public final double rupees, dollars;
        public final long time = System.currentTimeMillis();
        /** 1 once paid out; nothing pays out here, so requests stay pending (0). */
        public final int status = 0;

        Withdrawal(int id, int userId, double rupees, double dollars) {
            this.id = id;
            this.userId = userId;
            this.rupees = rupees;
            this.dollars = dollars;
        }
    }

    /** Operator content read from apiserver/content.json on the class path. */
    public static class Content {
        public List<Category> whatsappCategories;
        public List<Level> levels;
        public Map<String, String> pages;
    }

    public static class Category {
        public int catId;
        public String catName, catIcon;
        public List<String> messages;
    }

    public static class Level {
        public String levelName, levelIcon, levelMsg;
        public int followers;
        public double rupees, doller;
    }

    public final Content content;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    /** follower id -> ids of the users they follow, in the order followed. */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final File dir;
    private int lastUserId, lastPostId, lastCommentId, lastWithdrawalId, lastFileId;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("content.json")) {
            content = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Content.class);
            content.levels.sort(Comparator.comparingInt(l -> l.followers));
            dir = Files.createTempDirectory("apiserver").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ----- reads (also used by tests) -----

    public synchronized User getUser(int id) {
        return users.get(id);
    }

    public synchronized User findUserByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User findUserByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User findUserBySocialId(String socialId) {
        for (User u : users.values()) {
            if (socialId != null && socialId.equals(u.socialId)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> getUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized Post getPost(int id) {
        return posts.get(id);
    }

    /** All posts, newest first. */
    public synchronized List<Post> getPosts() {
        List<Post> list = new ArrayList<>(posts.values());
        list.sort(Comparator.comparingInt((Post p) -> p.id).reversed());
        return list;
    }

    /** The user's posts, newest first. */
    public synchronized List<Post> getPostsOf(int userId) {
        List<Post> list = new ArrayList<>();
        for (Post p : getPosts()) {
            if (p.userId == userId) {
                list.add(p);
            }
        }
        return list;
    }

    /** Posts the user likes, newest first. */
    public synchronized List<Post> getPostsLikedBy(int userId) {
        List<Post> list = new ArrayList<>();
        for (Post p : getPosts()) {
            if (p.likes.contains(userId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Ids of the users this user follows. */
    public synchronized Set<Integer> getFollowing(int userId) {
        return new LinkedHashSet<>(follows.getOrDefault(userId, new LinkedHashSet<>()));
    }

    /** Ids of the users who follow this user. */
    public synchronized Set<Integer> getFollowers(int userId) {
        Set<Integer> set = new LinkedHashSet<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(userId)) {
                set.add(e.getKey());
            }
        }
        return set;
    }

    public synchronized boolean isFollowing(int followerId, int userId) {
        return follows.getOrDefault(followerId, new LinkedHashSet<>()).contains(userId);
    }

    public synchronized List<Withdrawal> getWithdrawals(int userId) {
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId == userId) {
                list.add(w);
            }
        }
        return list;
    }

    /** A stored upload, or null. */
    public synchronized File getStoredFile(String name) {
        File file = new File(dir, name);
        return name.isEmpty() || name.contains("/") || name.contains("\\") || !file.isFile() ? null : file;
    }

    /** Levels whose followers needed the user has reached, in level order. */
    public synchronized List<Level> completedLevels(int userId) {
        int followers = getFollowers(userId).size();
        List<Level> list = new ArrayList<>();
        for (Level level : content.levels) {
            if (level.followers <= followers) {
                list.add(level);
            }
        }
        return list;
    }

    /** Rupees (dollars when false) of the completed levels less what was withdrawn. */
    public synchronized double balance(int userId, boolean rupees) {
        double sum = 0;
        for (Level level : completedLevels(userId)) {
            sum += rupees ? level.rupees : level.doller;
        }
        for (Withdrawal w : getWithdrawals(userId)) {
            sum -= rupees ? w.rupees : w.dollars;
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** Likes received on the user's posts. */
    public synchronized int heartBeats(int userId) {
        int n = 0;
        for (Post p : getPostsOf(userId)) {
            n += p.likes.size();
        }
        return n;
    }

    // ----- changes (made by the API routes) -----

    synchronized User addUser() {
        User user = new User(++lastUserId);
        users.put(user.id, user);
        return user;
    }

    synchronized Post addPost(int userId, String text, String img) {
        Post post = new Post(++lastPostId, userId, text, img);
        posts.put(post.id, post);
        return post;
    }

    synchronized void deletePost(int postId) {
        posts.remove(postId);
    }

    synchronized void addComment(Post post, int userId, String text) {
        post.comments.add(new Comment(++lastCommentId, userId, text));
    }

    synchronized void setFollow(int followerId, int userId, boolean follow) {
        Set<Integer> set = follows.computeIfAbsent(followerId, k -> new LinkedHashSet<>());
        if (follow) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
    }

    synchronized Withdrawal withdraw(int userId, double rupees) {
        double dollars = balance(userId, false) * rupees / balance(userId, true);
        Withdrawal w = new Withdrawal(++lastWithdrawalId, userId, rupees, Math.round(dollars * 100) / 100.0);
        withdrawals.add(w);
        return w;
    }

    /** Stores an upload under a new name that keeps its extension, and returns that name. */
    synchronized String storeFile(String prefix, Form.FilePart part) {
        String original = part.fileName == null ? "" : part.fileName;
        int dot = original.lastIndexOf('.');
        String extension = dot < 0 ? "" : original.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = prefix + "_" + (++lastFileId) + extension;
        try {
            Files.write(new File(dir, name).toPath(), part.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    synchronized void deleteFiles() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
