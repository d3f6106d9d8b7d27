/*
 * Stands in for the cloud-phone backend and its SMS gateway: the state seeded from seed.json and
 * every API operation on it. Each answer is computed from that state, the request and the clock.
 * A refusal is thrown as Refusal and becomes the envelope's code and msg.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

final class Backend {
    static final int TOKEN_REFUSED = 401;
    static final int LOGIN_BY_CODE = 1003;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Seed {
        String passwordPrivateKey;
        long smsValidSeconds;
        long restartSeconds;
        long resetSeconds;
        int expiringSoonDays;
        Map<String, String> sysConfig;
        Map<String, Page> pages;
        List<String> cloudShiftWhitelist;
        Map<String, Integer> ispTurnPorts;
        List<User> users;
        List<Group> groups;
        List<Spu> spus;
        List<Device> devices;
    }

    static final class Page {
        String title;
        String text;
    }

    static final class User {
        String id;
        String username;
        String mobile;
        String password;
        String nickName;
        String securityCode;
        boolean canEditAuthorizedDevice;
        List<String> knownDevices = new ArrayList<>();
    }

    static final class Group {
        String id;
        String name;
        String userId;
    }

    static final class Spu {
        String id;
        String name;
        int type;
        List<Category> goodsCategoryList;
    }

    static final class Category {
        String id;
        String name;
        int price;
        int days;
    }

    static final class Device {
        String code;
        String id;
        String name;
        String nickName;
        String ownerId;
        String authorizedTo;
        String groupId;
        String spuId;
        String categoryId;
        String ctrId;
        String expireTime;
        boolean frozen;
        int busyStatus;
        long busyUntil;
    }

    /** One SMS the gateway sent. */
    record Sms(String phone, String type, String code, long time) {
    }

    private record SmsCode(String code, long expiresAt) {
    }

    private final Seed seed;
    private final PrivateKey passwordKey;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();

    Backend(Seed seed) throws GeneralSecurityException {
        this.seed = seed;
        passwordKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(seed.passwordPrivateKey)));
    }

    /**
     * Answers one API request. host is the Host the request came to (for the stream addresses),
     * ossUrl the OSS host of the same environment (for image addresses).
     */
    synchronized Object handle(String path, JsonObject body, String token, String host, String ossUrl) {
        switch (path) {
            case "sys/config":
                return seed.sysConfig;
            case "user/login/password":
                return loginByPassword(body);
            case "user/login/code":
                return loginByCode(body);
            case "sms/send":
                return sendSms(body, token);
            case "user/white/cloud-shift":
                return String.valueOf(seed.cloudShiftWhitelist.contains(str(body, "phone")));
            case "user/register":
                return register(body);
            case "user/password/forget":
                return forgetPassword(body);
            default:
                return handleLoggedIn(path, body, user(token), token, host, ossUrl);
        }
    }

    private Object handleLoggedIn(String path, JsonObject body, User user, String token, String host, String ossUrl) {
        switch (path) {
            case "user/detail":
                return detail(user);
            case "user/logout":
                sessions.remove(token);
                return user.username;
            case "user/security-code":
                return setSecurityCode(user, body);
            case "device/page":
                return page(user, body, ossUrl);
            case "device/group/list":
                return groups(user);
            case "device/connect-config":
                return connectConfig(user, body, host);
            case "device/restart":
                return makeBusy(user, codes(body), 1, seed.restartSeconds);
            case "device/reset":
                return makeBusy(user, codes(body), 2, seed.resetSeconds);
            case "device/shake":
                return shake(user, codes(body));
            case "device/rename":
                return rename(user, body);
            case "goods/spu/list":
                return seed.spus.stream().filter(spu -> spu.type == body.get("type").getAsInt()).toList();
            case "device/authorize":
                return authorize(user, body);
            case "device/transfer":
                return transfer(user, body);
            case "device/replace":
                return replace(user, body, ossUrl);
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    // ---- accounts and SMS ----

    private Object loginByPassword(JsonObject body) {
        String account = str(body, "username");
        User user = account == null ? null : findAccount(account);
        String password = decrypt(str(body, "password"));
        if (user == null || !user.password.equals(password)) {
            throw new Refusal(1002, "账号或密码错误");
        }
        if (!user.knownDevices.contains(str(body, "deviceId"))) {
            throw new Refusal(LOGIN_BY_CODE, "新设备登录，请使用验证码登录");
        }
        return session(user);
    }

    private Object loginByCode(JsonObject body) {
        String phone = str(body, "phone");
        User user = registeredMobile(phone);
        takeCode(phone, "login", str(body, "code"));
        String deviceId = str(body, "deviceId");
        if (deviceId != null && !user.knownDevices.contains(deviceId)) {
            user.knownDevices.add(deviceId);
        }
        return session(user);
    }

    private Map<String, Object> session(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.id);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", token);
        login.put("userId", user.id);
        login.put("canEditAuthorizedDevice", user.canEditAuthorizedDevice);
        return login;
    }

    private Object sendSms(JsonObject body, String token) {
        String phone = str(body, "phone");
        String type = str(body, "type");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(1004, "手机号格式不正确");
        }
        switch (Objects.toString(type, "")) {
            case "login":
            case "forget":
                registeredMobile(phone);
                break;
            case "register":
                if (findMobile(phone) != null) {
                    throw new Refusal(1005, "该手机号已注册");
                }
                break;
            case "security":
                if (!phone.equals(user(token).mobile)) {
                    throw new Refusal(1006, "只能向绑定的手机号发送验证码");
                }
                break;
            default:
                throw new Refusal(1007, "不支持的验证码类型");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        long now = System.currentTimeMillis();
        smsCodes.put(phone + "/" + type, new SmsCode(code, now + seed.smsValidSeconds * 1000));
        outbox.add(new Sms(phone, type, code, now));
        System.out.println("[sms] to " + phone + " (" + type + "): " + code);
        return phone;
    }

    /** Accepts the code kept for phone and type once; a wrong, used or old code is refused. */
    private void takeCode(String phone, String type, String code) {
        SmsCode kept = smsCodes.get(phone + "/" + type);
        if (kept == null || !kept.code().equals(code) || kept.expiresAt() < System.currentTimeMillis()) {
            throw new Refusal(1008, "验证码错误或已失效");
        }
        smsCodes.remove(phone + "/" + type);
    }

    private Object register(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || findMobile(phone) != null) {
            throw new Refusal(1005, "该手机号已注册");
        }
        takeCode(phone, "register", str(body, "code"));
        User user = new User();
        user.id = "u" + (seed.users.size() + 1);
        user.username = phone;
        user.mobile = phone;
        user.password = newPassword(body);
        user.nickName = "用户" + phone.substring(phone.length() - 4);
        seed.users.add(user);
        return phone;
    }

    private Object forgetPassword(JsonObject body) {
        String phone = str(body, "phone");
        User user = registeredMobile(phone);
        takeCode(phone, "forget", str(body, "code"));
        user.password = newPassword(body);
        return phone;
    }

    private Object setSecurityCode(User user, JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || !phone.equals(user.mobile)) {
            throw new Refusal(1006, "请使用绑定的手机号");
        }
        takeCode(phone, "security", str(body, "code"));
        user.securityCode = newPassword(body);
        return phone;
    }

    private String newPassword(JsonObject body) {
        String password = decrypt(str(body, "password"));
        if (password == null || password.length() < 6) {
            throw new Refusal(1009, "密码至少6位");
        }
        return password;
    }

    private Object detail(User user) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("userId", user.id);
        detail.put("username", user.username);
        detail.put("nickName", user.nickName);
        detail.put("mobile", user.mobile);
        return detail;
    }

    private User user(String token) {
        String userId = token == null ? null : sessions.get(token);
        if (userId == null) {
            throw new Refusal(TOKEN_REFUSED, "登录已失效，请重新登录");
        }
        return seed.users.stream().filter(user -> user.id.equals(userId)).findFirst().orElseThrow();
    }

    private User findAccount(String account) {
        return seed.users.stream()
                .filter(user -> account.equals(user.username) || account.equals(user.mobile))
                .findFirst().orElse(null);
    }

    private User findMobile(String phone) {
        return seed.users.stream().filter(user -> phone.equals(user.mobile)).findFirst().orElse(null);
    }

    private User registeredMobile(String phone) {
        User user = phone == null ? null : findMobile(phone);
        if (user == null) {
            throw new Refusal(1010, "该手机号未注册");
        }
        return user;
    }

    private String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, passwordKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---- devices ----

    private Object page(User user, JsonObject body, String ossUrl) {
        int page = Math.max(1, body.get("page").getAsInt());
        int size = Math.max(1, body.get("size").getAsInt());
        String groupId = str(body, "groupId");
        String code = str(body, "code");
        List<Device> matching = visible(user).stream()
                .filter(device -> groupId == null || groupId.equals(device.groupId))
                .filter(device -> code == null || code.equals(device.code))
                .toList();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            rows.add(view(user, matching.get(i), ossUrl));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", rows);
        answer.put("total", matching.size());
        return answer;
    }

    private List<Map<String, Object>> groups(User user) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Group group : seed.groups) {
            if (group.userId.equals(user.id)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", group.id);
                item.put("name", group.name);
                groups.add(item);
            }
        }
        return groups;
    }

    private Object connectConfig(User user, JsonObject body, String host) {
        Device device = usable(user, str(body, "code"));
        if (remainingSeconds(device) == 0) {
            throw new Refusal(2002, "云手机已到期");
        }
        if (runningStatus(device) != 0) {
            throw new Refusal(2003, runningStatus(device) == 1 ? "云手机重启中，请稍后再试" : "云手机恢复出厂中，请稍后再试");
        }
        String isp = Objects.toString(str(body, "isp"), "AUTO");
        if ("AUTO".equals(isp)) {
            List<String> isps = new ArrayList<>(seed.ispTurnPorts.keySet());
            isp = isps.get(Math.floorMod(device.code.hashCode(), isps.size()));
        }
        Integer turnPort = seed.ispTurnPorts.get(isp);
        if (turnPort == null) {
            throw new Refusal(2004, "不支持的线路");
        }
        String hostName = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("roomId", "room-" + device.ctrId);
        config.put("token", UUID.randomUUID().toString());
        config.put("signalServerUrl", "ws://" + host + "/signal/" + isp.toLowerCase());
        config.put("hostTurn", List.of("turn:" + hostName + ":" + turnPort + "?transport=udp",
                "turn:" + hostName + ":" + turnPort + "?transport=tcp"));
        return config;
    }

    /** Restart (status 1) or reset (status 2): each running device is busy for the given time. */
    private List<Map<String, Object>> makeBusy(User user, List<String> codes, int status, long seconds) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (String code : codes) {
            Device device = find(visible(user), code);
            boolean ok = device != null && mayOperate(user, device) && !device.frozen && runningStatus(device) == 0;
            if (ok) {
                device.busyStatus = status;
                device.busyUntil = System.currentTimeMillis() + seconds * 1000;
            }
            results.add(result(code, ok));
        }
        return results;
    }

    private List<Map<String, Object>> shake(User user, List<String> codes) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (String code : codes) {
            Device device = find(visible(user), code);
            results.add(result(code, device != null && mayOperate(user, device) && runningStatus(device) == 0));
        }
        return results;
    }

    private Object rename(User user, JsonObject body) {
        Device device = find(visible(user), str(body, "code"));
        if (device == null || !mayOperate(user, device)) {
            throw new Refusal(2001, "无权操作该云手机");
        }
        String name = Objects.toString(str(body, "name"), "").trim();
        if (name.length() > 20) {
            throw new Refusal(2005, "名称不能超过20个字");
        }
        device.nickName = name;
        return name;
    }

    private Object authorize(User user, JsonObject body) {
        User target = target(user, body);
        List<Device> devices = ownedFree(user, codes(body), "已授权的云手机不能再授权");
        devices.forEach(device -> device.authorizedTo = target.id);
        return codes(body);
    }

    private Object transfer(User user, JsonObject body) {
        User target = target(user, body);
        List<Device> devices = ownedFree(user, codes(body), "已授权的云手机不能转移");
        for (Device device : devices) {
            device.ownerId = target.id;
            device.groupId = null;
        }
        return codes(body);
    }

    /** The device with id moves onto the machine (container) of the device with code, and back. */
    private Object replace(User user, JsonObject body, String ossUrl) {
        String id = str(body, "id");
        Device old = owned(user).stream().filter(device -> device.id.equals(id)).findFirst().orElse(null);
        Device other = find(owned(user), str(body, "code"));
        if (old == null || other == null || old == other) {
            throw new Refusal(2001, "无权操作该云手机");
        }
        String ctrId = old.ctrId;
        old.ctrId = other.ctrId;
        other.ctrId = ctrId;
        for (Device device : List.of(old, other)) {
            device.busyStatus = 1;
            device.busyUntil = System.currentTimeMillis() + seed.restartSeconds * 1000;
        }
        return view(user, old, ossUrl);
    }

    private User target(User user, JsonObject body) {
        String account = str(body, "account");
        User target = account == null ? null : findAccount(account);
        if (target == null) {
            throw new Refusal(1011, "账号不存在");
        }
        if (target == user) {
            throw new Refusal(1012, "不能操作给自己");
        }
        return target;
    }

    private List<Device> ownedFree(User user, List<String> codes, String authorizedMsg) {
        List<Device> devices = new ArrayList<>();
        for (String code : codes) {
            Device device = find(owned(user), code);
            if (device == null) {
                throw new Refusal(2001, "无权操作该云手机");
            }
            if (device.authorizedTo != null) {
                throw new Refusal(2006, authorizedMsg);
            }
            devices.add(device);
        }
        return devices;
    }

    private Device usable(User user, String code) {
        Device device = find(visible(user), code);
        if (device == null || !mayOperate(user, device)) {
            throw new Refusal(2001, "无权操作该云手机");
        }
        if (device.frozen) {
            throw new Refusal(2007, "云手机已被冻结");
        }
        return device;
    }

    /** A device authorized to this user may be operated only with the right to edit such devices. */
    private boolean mayOperate(User user, Device device) {
        return !user.id.equals(device.authorizedTo) || user.canEditAuthorizedDevice;
    }

    private List<Device> visible(User user) {
        return seed.devices.stream()
                .filter(device -> user.id.equals(device.ownerId) || user.id.equals(device.authorizedTo)).toList();
    }

    private List<Device> owned(User user) {
        return seed.devices.stream().filter(device -> user.id.equals(device.ownerId)).toList();
    }

    private static Device find(List<Device> devices, String code) {
        return devices.stream().filter(device -> device.code.equals(code)).findFirst().orElse(null);
    }

    private Map<String, Object> view(User user, Device device, String ossUrl) {
        long remaining = remainingSeconds(device);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", device.code);
        item.put("id", device.id);
        item.put("name", device.name);
        item.put("nickName", device.nickName);
        item.put("groupId", device.groupId);
        item.put("groupName", seed.groups.stream().filter(group -> group.id.equals(device.groupId))
                .map(group -> group.name).findFirst().orElse(""));
        item.put("spuImsg", ossUrl + "/images/" + device.spuId + ".png");
        item.put("spuId", device.spuId);
        item.put("categoryId", device.categoryId);
        item.put("remainingDuration", remaining);
        item.put("status", device.frozen ? 3 : remaining == 0 ? 2
                : remaining < seed.expiringSoonDays * 86400L ? 1 : 0);
        item.put("deviceRunningStatus", runningStatus(device));
        item.put("freezeStatus", device.frozen ? "1" : "0");
        item.put("authType", user.id.equals(device.authorizedTo) ? "1" : device.authorizedTo != null ? "2" : "0");
        item.put("ossUrl", ossUrl);
        item.put("ctrId", device.ctrId);
        return item;
    }

    synchronized void giveDays(String code, long days) {
        find(seed.devices, code).expireTime = LocalDateTime.now().plusDays(days).format(TIME);
    }

    private static long remainingSeconds(Device device) {
        long expireAt = LocalDateTime.parse(device.expireTime, TIME).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli();
        return Math.max(0, (expireAt - System.currentTimeMillis()) / 1000);
    }

    /** 0 running; while a restart (1) or reset (2) lasts, that status. */
    private static int runningStatus(Device device) {
        return System.currentTimeMillis() < device.busyUntil ? device.busyStatus : 0;
    }

    private static Map<String, Object> result(String code, boolean success) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("deviceId", code);
        result.put("success", success);
        return result;
    }

    // ---- OSS host and SMS gateway ----

    synchronized Page page(String path) {
        return seed.pages.get(path);
    }

    /** The device's current screen as a PNG: its colours come from the container, grey while busy. */
    synchronized byte[] screenshot(String ctrId) throws IOException {
        Device device = seed.devices.stream().filter(item -> item.ctrId.equals(ctrId)).findFirst().orElse(null);
        if (device == null) {
            return null;
        }
        // Unlike a real device capture, the stub paints this screen itself: a fixed 180x320 layout
        // whose hue is taken from the hash of ctrId, so two devices swapped by replace also swap
        // pictures, and a screen with a restart or reset still running is painted plain grey.
        Color screen = runningStatus(device) == 0
                ? Color.getHSBColor(Math.floorMod(ctrId.hashCode(), 360) / 360f, 0.45f, 0.95f) : Color.GRAY;
        BufferedImage image = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(screen);
        g.fillRect(0, 0, 180, 320);
        g.setColor(screen.darker());
        g.fillRect(0, 0, 180, 14);
        g.fillRect(0, 300, 180, 20);
        g.setColor(screen.brighter());
        for (int i = 0; i < 16; i++) {
            g.fillRoundRect(18 + i % 4 * 40, 40 + i / 4 * 56, 24, 24, 8, 8);
        }
        g.dispose();
        return png(image);
    }

    /** The SPU's product picture as a PNG in a colour of its own. */
    synchronized byte[] spuImage(String spuId) throws IOException {
        if (seed.spus.stream().noneMatch(spu -> spu.id.equals(spuId))) {
            return null;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        // Unlike a real product picture, this image is a drawn rounded shape whose hue comes from
        // the hash of spuId; any id that is not in the seed's SPU list gets null, which the server
        // answers with the agreement-page lookup instead.
        g.setColor(Color.getHSBColor(Math.floorMod(spuId.hashCode(), 360) / 360f, 0.6f, 0.8f));
        g.fillRoundRect(28, 8, 40, 80, 10, 10);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The SMS sent to phone, oldest first. */
    synchronized List<Sms> sent(String phone) {
        return outbox.stream().filter(sms -> sms.phone().equals(phone)).toList();
    }

    private static String str(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static List<String> codes(JsonObject body) {
        List<String> codes = new ArrayList<>();
        JsonArray array = body.has("codes") && body.get("codes").isJsonArray() ? body.getAsJsonArray("codes") : new JsonArray();
        array.forEach(code -> codes.add(code.getAsString()));
        return codes;
    }
}
