// Working replacement for the app's server (which can't be had): the in-memory data and its bookkeeping.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Model {
    public static class User {
        public String id, displayid, telphone = "", password = "", username = "", headpic = "", openid = "", unionid = "",
                wxname = "", wxheadimg = "", truename = "", alipay = "", pid = "";
        public BigDecimal money = BigDecimal.ZERO, xsmoney = BigDecimal.ZERO, baozheng = BigDecimal.ZERO;
        public long hyendtime, addtime;
    }

    public static class Task {
        public String id, uid, classid, classname, xiangmu, title, shuoming, jiedan, shenhe, type, repeatnum, shebei,
                buzhou, state = "1", detail = "";
        public BigDecimal price, amount = BigDecimal.ZERO, rate = BigDecimal.ZERO;
        public int num;
        public long addtime, sxtime, zdend, tjend;
    }

    // state: 1 报名, 2 审核中, 3 已通过, 4 未通过, 5 已放弃, 6 已作废
    public static class Taking {
        public String id, rid, uid, state = "1", detail = "", content = "";
        public BigDecimal money = BigDecimal.ZERO;
        public long addtime, yztime, shtime;
    }

    public static class Report {
        public String id, uid, fuid, utype, ftype, rid, jid, miaoshu, pic, state = "0", chuli = "";
        public long addtime;
    }

    public static class Feedback {
        public String id, uid, title, content, telphone, pic;
        public long addtime;
    }

    // list: 1 余额, 2 悬赏余额, 3 保证金; dtype: 1 收入, 2 支出; state: 0 申请中, 1 成功, 2 失败
    public static class MoneyLog {
        public String id, uid, list, type, miaoshu, state, detail = "", dtype;
        public BigDecimal money, amount;
        public long addtime;
    }

    public static class Message {
        public String id, uid, title, content;
        public long addtime;
    }

    public static class Follow {
        public String uid, fuid;
        public long addtime;
    }

    public static class Commission {
        public String uid, fromuid, jid, miaoshu;
        public BigDecimal money;
        public long addtime;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    public final List<Taking> takings = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<MoneyLog> moneyLogs = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Commission> commissions = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final JsonObject data;
    protected final Object lock = new Object();

    public Model() {
        String file = System.getProperty("stubserver.data", "stubs/server/data.json");
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot read " + file, e);
        }
    }

    public User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (!phone.isEmpty() && u.telphone.equals(phone)) return u;
        return null;
    }

    public Task task(String id) {
        for (Task t : tasks) if (t.id.equals(id)) return t;
        return null;
    }

    public Taking taking(String id) {
        for (Taking k : takings) if (k.id.equals(id)) return k;
        return null;
    }

    public User newUser(String phone) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.displayid = String.valueOf(100000 + users.size() + 1);
        u.telphone = phone;
        u.username = "用户" + u.displayid;
        u.addtime = System.currentTimeMillis();
        users.add(u);
        return u;
    }

    public boolean vip(User u) {
        return u.hyendtime > System.currentTimeMillis();
    }

    public int count(Task t, String states) {
        int n = 0;
        for (Taking k : takings) if (k.rid.equals(t.id) && states.contains(k.state)) n++;
        return n;
    }

    public int getnum(Task t) {
        return count(t, "3");
    }

    // places not yet handed out: takings that are live or done hold a place
    public int lastnum(Task t) {
        return Math.max(0, t.num - count(t, "1234"));
    }

    // Moves a balance (list 1 money, 2 xsmoney, 3 baozheng) by delta and records the move.
    public MoneyLog move(User u, String list, BigDecimal delta, String miaoshu, String type, String state) {
        BigDecimal after;
        if (list.equals("1")) after = u.money = u.money.add(delta);
        else if (list.equals("2")) after = u.xsmoney = u.xsmoney.add(delta);
        else after = u.baozheng = u.baozheng.add(delta);
        MoneyLog l = new MoneyLog();
        l.id = String.valueOf(moneyLogs.size() + 1);
        l.uid = u.id;
        l.list = list;
        l.type = type;
        l.miaoshu = miaoshu;
        l.state = state;
        l.dtype = delta.signum() >= 0 ? "1" : "2";
        l.money = delta.abs();
        l.amount = after;
        l.addtime = System.currentTimeMillis();
        moneyLogs.add(l);
        return l;
    }

    public void message(String uid, String title, String content) {
        Message m = new Message();
        m.id = String.valueOf(messages.size() + 1);
        m.uid = uid;
        m.title = title;
        m.content = content;
        m.addtime = System.currentTimeMillis();
        messages.add(m);
    }

    static String money(BigDecimal b) {
        return b == null ? "0.00" : b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static boolean sameDay(long a, long b) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        return f.format(new Date(a)).equals(f.format(new Date(b)));
    }
}
