// Working replacement for the app's server (which can't be had): the endpoint handlers, web pages and operator actions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class Api extends Model {
    protected final Path uploadDir;
    private final Random random = new Random();
    private int uploadCount;

    protected Api() {
        try {
            uploadDir = Files.createTempDirectory("stubserver");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public abstract String url();

    // Runs endpoint app/<name>; files are the "pic" parts of a multipart upload.
    protected Map<String, Object> handle(String name, Map<String, String> q, List<byte[]> files) {
        synchronized (lock) {
            expire();
            User me = user(p(q, "uid"));
            switch (name) {
                case "login": return login(q);
                case "wxlogin": return wxlogin(q);
                case "register": return register(q);
                case "duanxin": return duanxin(q);
                case "lostpwd": return lostpwd(q);
                case "userinfo": return me == null ? err("用户不存在") : ok("", m("user", userInfo(me)));
                case "upuserinfo": return upuserinfo(me, q);
                case "alipay": return alipay(me, q);
                case "appupload": return appupload(me, q, files);
                case "classall": return classall();
                case "fbfeilv": return fbfeilv(me);
                case "fabu": return fabu(me, q);
                case "indexdata": return indexdata(q);
                case "searchkey": return searchkey(q);
                case "renwu": return renwu(me, q);
                case "userjd": return userjd(me, q);
                case "myrenwu": return myrenwu(me, q);
                case "quxiao": return quxiao(me, q);
                case "myfabu": return myfabu(me, q);
                case "zanting": return zanting(me, q);
                case "fabuquxiao": return fabuquxiao(me, q);
                case "fabuinc": return fabuinc(me, q);
                case "getzdsxtj": return ok("", m("zhiding", plan(me, "zdmoney"), "tuijian", plan(me, "tjmoney"),
                        "shuaxin", plan(me, "sxmoney"), "sxsm", d("sxsm")));
                case "addzhiding": return addzhiding(me, q);
                case "tjshenhe": return tjshenhe(me, q);
                case "getjiedan": return getjiedan(me, q);
                case "shenhetong": return shenhetong(me, q);
                case "hytaocan": return ok("", data.get("hytaocan"));
                case "baozhengsm": return ok("", m("content", d("baozhengsm")));
                case "userguanzhu": return userguanzhu(me, q);
                case "userrenwu": return userrenwu(q);
                case "friends": return friends(me, q);
                case "gzuser": return gzuser(me, q);
                case "qxgzuser": return qxgzuser(me, q);
                case "tuiguang": return tuiguang(me);
                case "xiaji": return xiaji(me, q);
                case "paihang": return paihang(q);
                case "jubao": return jubao(me, q);
                case "weiquan": return weiquan(me, q);
                case "chuliyijian": return chuliyijian(q);
                case "yijian": return yijian(me, q);
                case "banner": return banner();
                case "kefu": return ok("", data.get("kefu"));
                case "getadvs": return getadvs();
                case "xiaoxi": return xiaoxi(me, q);
                case "tixian": return tixian(me, q);
                case "tixianlog": return tixianlog(me, q);
                case "bzjtuikuan": return bzjtuikuan(me);
                case "zhifu": return zhifu(me, q);
                case "ticheng": return ticheng(me, q);
                case "wenti": return ok("", m("changjin", faq("changjin"), "shenhe", faq("shenhe")));
                default: return err("未知接口");
            }
        }
    }

    // ---- accounts

    private Map<String, Object> login(Map<String, String> q) {
        User u = userByPhone(p(q, "phone"));
        if (u == null || u.password.isEmpty() || !u.password.equals(p(q, "password"))) return err("手机号或密码错误");
        return ok("登录成功", loginData(u));
    }

    private Map<String, Object> wxlogin(Map<String, String> q) {
        User u = byWx(p(q, "openid"), p(q, "unionid"));
        return u == null ? err("该微信未绑定账号") : ok("登录成功", loginData(u));
    }

    private Map<String, Object> duanxin(Map<String, String> q) {
        String phone = p(q, "phone");
        if (!phone.matches("\\d{11}")) return err("请输入正确的手机号");
        User u = userByPhone(phone);
        if ("2".equals(p(q, "type")) && u == null) return err("该手机号未注册");
        if (!"2".equals(p(q, "type")) && u != null && p(q, "unionid").isEmpty()) return err("该手机号已注册");
        // This stub only prints the code to standard output, while a real SMS endpoint sends it to
        // the phone as a text message, so the code has to be read from the server log.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stubserver] SMS to " + phone + ": 验证码 " + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> register(Map<String, String> q) {
        String phone = p(q, "telphone"), openid = p(q, "openid"), unionid = p(q, "unionid");
        boolean wx = !openid.isEmpty() || !unionid.isEmpty();
        User u = userByPhone(phone);
        if (phone.isEmpty()) return err("请输入手机号");
        if (wx) {
            User other = byWx(openid, unionid);
            if (other != null && other != u) return err("该微信已绑定其他账号");
            if (u != null && !u.unionid.isEmpty() && !u.unionid.equals(unionid)) return err("该手机号已绑定其他微信");
        } else {
            if (u != null) return err("该手机号已注册");
            if (p(q, "password").isEmpty()) return err("请输入密码");
        }
        if (!checkCode(phone, p(q, "code"))) return err("验证码错误");
        if (u == null) {
            u = newUser(phone);
            u.password = p(q, "password");
            User inviter = user(p(q, "pid"));
            if (inviter != null) u.pid = inviter.id;
            if (!p(q, "wxname").isEmpty()) u.username = p(q, "wxname");
        }
        if (wx) bindWx(u, q);
        return ok("注册成功", loginData(u));
    }

    private Map<String, Object> lostpwd(Map<String, String> q) {
        String phone = p(q, "telphone"), pw = p(q, "password"), confirm = p(q, "confirmpassword");
        User u = userByPhone(phone);
        if (u == null) return err("该手机号未注册");
        if (pw.isEmpty()) return err("请输入新密码");
        if (!confirm.isEmpty() && !confirm.equals(pw)) return err("两次输入的密码不一致");
        if (!checkCode(phone, p(q, "code"))) return err("验证码错误");
        u.password = pw;
        return ok("密码已重置", null);
    }

    private Map<String, Object> upuserinfo(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        if (!p(q, "unionid").isEmpty()) {
            User other = byWx(p(q, "openid"), p(q, "unionid"));
            if (other != null && other != me) return err("该微信已与其他账户绑定");
            bindWx(me, q);
        }
        if (!p(q, "username").isEmpty()) me.username = p(q, "username");
        if (q.containsKey("alipay")) me.alipay = p(q, "alipay");
        if (q.containsKey("truename")) me.truename = p(q, "truename");
        return ok("保存成功", null);
    }

    private Map<String, Object> alipay(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        if (p(q, "truename").isEmpty() || p(q, "alipay").isEmpty()) return err("请填写真实姓名和支付宝账号");
        if (!p(q, "unionid").isEmpty()) {
            User other = byWx(p(q, "openid"), p(q, "unionid"));
            if (other != null && other != me) return err("该微信已与其他账户绑定");
            bindWx(me, q);
        }
        me.truename = p(q, "truename");
        me.alipay = p(q, "alipay");
        return ok("保存成功", null);
    }

    private Map<String, Object> appupload(User me, Map<String, String> q, List<byte[]> files) {
        if (me == null) return err("请先登录");
        if (files.isEmpty()) return err("请选择图片");
        // screens that keep their earlier picks send them again: the last file is the new picture
        String path = null;
        for (byte[] f : files) {
            String name = (++uploadCount) + ".jpg";
            try {
                Files.write(uploadDir.resolve(name), f);
            } catch (IOException e) {
                return err("上传失败");
            }
            path = "uploads/" + name;
        }
        if ("2".equals(p(q, "type"))) me.headpic = path;
        return ok("上传成功", path);
    }

    // ---- tasks

    private Map<String, Object> classall() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("classall")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("check", "0");
            list.add(c);
        }
        return ok("", list);
    }

    private Map<String, Object> fbfeilv(User me) {
        JsonObject hy = data.getAsJsonObject("hytaocan");
        String userfl = hy.getAsJsonObject("pt").get("rwfl").getAsString(), vipfl = hy.getAsJsonObject("vip").get("rwfl").getAsString();
        return ok("", m("userfl", userfl, "vipfl", vipfl, "currentrate", plan(me, "rwfl"),
                "vipzd", hy.getAsJsonObject("vip").get("zdmoney").getAsString(), "userzd", hy.getAsJsonObject("pt").get("zdmoney").getAsString(),
                "fbgz", d("fbgz"), "currentlevel", level(me)));
    }

    private Map<String, Object> fabu(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        Task t = null;
        if (!p(q, "rid").isEmpty()) {
            t = ownTask(me, q);
            if (t == null) return err("任务不存在");
            if ("5".equals(t.state)) return err("已下架的任务不能修改");
        }
        JsonObject c = category(p(q, "classid"));
        if (c == null) return err("请选择任务分类");
        if (p(q, "xiangmu").isEmpty() || p(q, "title").isEmpty()) return err("请填写项目名称和核心要求");
        BigDecimal price = dec(p(q, "price"));
        int num = integer(p(q, "num"));
        if (price == null || price.signum() <= 0 || num <= 0) return err("请输入正确的单价和数量");
        String low = c.get("lowprice").getAsString(), min = c.get("mincopies").getAsString();
        if (price.compareTo(new BigDecimal(low)) < 0) return err("单价不能低于" + low + "元");
        if (num < integer(min)) return err("数量不能少于" + min + "单");
        JsonArray steps = steps(p(q, "buzhou"));
        boolean proof = false;
        if (steps != null) {
            for (JsonElement e : steps) {
                String it = e.isJsonObject() && e.getAsJsonObject().has("itemType") ? e.getAsJsonObject().get("itemType").getAsString() : "";
                if (it.equals("5") || it.equals("6")) proof = true;
            }
        }
        if (!proof) return err("至少需要一个「收集截图」或「收集信息」步骤");
        if (t != null && num < count(t, "1234")) return err("数量不能少于已领取的数量");
        BigDecimal rate = new BigDecimal(plan(me, "rwfl"));
        boolean paid = t != null && price.compareTo(t.price) == 0 && num == t.num;
        BigDecimal total = price.multiply(new BigDecimal(num)).multiply(BigDecimal.ONE.add(rate)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal cost = paid ? BigDecimal.ZERO : total.subtract(t == null ? BigDecimal.ZERO : t.amount);
        if (cost.compareTo(me.xsmoney) > 0) return err("悬赏余额不足，请先充值");
        boolean created = t == null;
        if (created) {
            t = new Task();
            t.id = String.valueOf(tasks.size() + 1);
            t.uid = me.id;
            t.addtime = t.sxtime = System.currentTimeMillis();
            tasks.add(t);
        }
        if (cost.signum() != 0) move(me, "2", cost.negate(), created ? "发布任务" : "修改任务", "0", "1");
        if (!paid) {
            t.amount = total;
            t.rate = rate;
        }
        t.classid = c.get("id").getAsString();
        t.classname = c.get("name").getAsString();
        t.xiangmu = p(q, "xiangmu");
        t.title = p(q, "title");
        t.shuoming = p(q, "shuoming");
        t.jiedan = p(q, "jiedan");
        t.shenhe = p(q, "shenhe");
        t.type = p(q, "type");
        t.repeatnum = p(q, "repeatnum");
        t.shebei = p(q, "shebei");
        t.price = price;
        t.num = num;
        t.buzhou = steps.toString();
        if ("2".equals(t.state)) {
            t.state = "1";
            t.detail = "";
        }
        return ok(created ? "发布成功" : "修改成功", null);
    }

    private Map<String, Object> indexdata(Map<String, String> q) {
        String type = p(q, "type"), classid = p(q, "classid"), order = p(q, "order");
        BigDecimal simple = new BigDecimal(data.getAsJsonObject("dating").get("jiandan_maxprice").getAsString());
        BigDecimal high = new BigDecimal(data.getAsJsonObject("dating").get("gaojia_minprice").getAsString());
        long now = System.currentTimeMillis();
        List<Task> list = new ArrayList<>();
        for (Task t : tasks) {
            if (!"1".equals(t.state) || lastnum(t) <= 0) continue;
            if ("1".equals(p(q, "tuijian")) && t.tjend <= now) continue;
            if ("1".equals(type) && t.price.compareTo(simple) > 0) continue;
            if ("2".equals(type) && t.price.compareTo(high) < 0) continue;
            if (!classid.isEmpty() && !classid.equals(t.classid)) continue;
            list.add(t);
        }
        Comparator<Task> newest = Comparator.comparingLong((Task t) -> t.sxtime).thenComparingInt(t -> Integer.parseInt(t.id)).reversed();
        Comparator<Task> c;
        if ("1".equals(order)) c = newest;
        else if ("2".equals(order)) c = Comparator.comparing((Task t) -> t.price).reversed().thenComparing(newest);
        else if ("3".equals(order)) c = Comparator.comparingInt((Task t) -> getnum(t)).reversed().thenComparing(newest);
        else c = Comparator.comparingInt((Task t) -> t.zdend > now ? 0 : 1).thenComparingInt(t -> t.tjend > now ? 0 : 1).thenComparing(newest);
        list.sort(c);
        List<Task> rows = page(list, q);
        // past the last page: TuiJianRenWuListActivity reads a code other than "0" as "no more"
        if (rows.isEmpty() && integer(p(q, "pageindex")) > 0) return err("没有更多了");
        return ok("", m("renwu", taskRows(rows)));
    }

    private Map<String, Object> searchkey(Map<String, String> q) {
        String key = p(q, "keywords");
        List<Task> list = new ArrayList<>();
        for (Task t : tasks) {
            if ("1".equals(t.state) && (t.title.contains(key) || t.xiangmu.contains(key) || t.classname.contains(key))) list.add(0, t);
        }
        return ok("", taskRows(page(list, q)));
    }

    private Map<String, Object> renwu(User me, Map<String, String> q) {
        Task t = task(p(q, "rid"));
        if (t == null) return err("任务不存在");
        User pub = user(t.uid);
        Taking k = me == null ? null : lastTaking(me, t);
        String jd = k == null ? "0" : k.state;
        if (jd.equals("3") && takeError(me, t) == null) jd = "0";
        return ok("", m("uid", t.uid, "headpic", pub.headpic, "title", t.title, "xiangmu", t.xiangmu, "classname", t.classname,
                "price", t.price, "num", s(t.num), "amount", t.amount, "shebei", t.shebei, "type", t.type, "repeatnum", t.repeatnum,
                "shuoming", t.shuoming, "lastnum", s(lastnum(t)), "getnum", s(getnum(t)), "jiedantime", t.jiedan, "zdend", t.jiedan,
                "shenhe", t.shenhe, "classid", t.classid, "level", level(pub), "state", t.state, "jdstate", jd,
                "is_jie", "056".contains(jd) ? "0" : "1", "buzhou", steps(t.buzhou), "jiedan", m("detail", k == null ? "" : k.detail)));
    }

    private Map<String, Object> userjd(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        Task t = task(p(q, "rid"));
        if (t == null) return err("任务不存在");
        if ("1".equals(p(q, "state"))) {
            String e = takeError(me, t);
            if (e != null) return err(e);
            Taking k = new Taking();
            k.id = String.valueOf(takings.size() + 1);
            k.rid = t.id;
            k.uid = me.id;
            k.addtime = System.currentTimeMillis();
            takings.add(k);
            return ok("报名成功", null);
        }
        if ("2".equals(p(q, "state"))) {
            Taking k = lastTaking(me, t);
            if (k != null && "6".equals(k.state)) return err("已超过提交时限，该报名已作废");
            if (k == null || !"14".contains(k.state)) return err("请先报名");
            if (steps(p(q, "detail")) == null) return err("请按要求提交凭证");
            k.detail = p(q, "detail");
            k.state = "2";
            k.yztime = System.currentTimeMillis();
            return ok("提交成功，等待审核", null);
        }
        return err("参数错误");
    }

    private Map<String, Object> myrenwu(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        String type = p(q, "type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Taking k : takings) {
            if (!k.uid.equals(me.id) || (!type.isEmpty() && !type.equals(k.state))) continue;
            Task t = task(k.rid);
            rows.add(0, m("jid", k.id, "fid", t.id, "uid", t.uid, "headpic", user(t.uid).headpic, "title", t.title,
                    "classname", t.classname, "xiangmu", t.xiangmu, "jiedan", t.jiedan, "price", t.price,
                    "addtime", time(k.addtime), "yztime", time(k.yztime), "content", k.content, "state", k.state));
        }
        return ok("", page(rows, q));
    }

    private Map<String, Object> quxiao(User me, Map<String, String> q) {
        Taking k = taking(p(q, "jid"));
        if (k == null || me == null || !k.uid.equals(me.id)) return err("接单不存在");
        if (!"14".contains(k.state)) return err("当前状态不能放弃");
        k.state = "5";
        return ok("已放弃该任务", null);
    }

    private Map<String, Object> myfabu(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        long now = System.currentTimeMillis();
        if (!p(q, "rid").isEmpty()) {
            Task t = ownTask(me, q);
            if (t == null) return err("任务不存在");
            return ok("", m("num", s(t.num), "needaudit", s(count(t, "2")), "needcommit", s(count(t, "1")), "price", t.price,
                    "title", t.title, "headpic", me.headpic, "classname", t.classname, "xiangmu", t.xiangmu,
                    "getnum", s(getnum(t)), "lastnum", s(lastnum(t)), "zdend", t.zdend > now ? time(t.zdend) : "",
                    "uncommitcount", s(count(t, "1")), "failedcount", s(count(t, "4")), "baozheng", me.baozheng,
                    "is_ding", t.zdend > now ? "1" : "0", "tjtime", t.tjend > now ? time(t.tjend) : "",
                    "tuijian", t.tjend > now ? "1" : "0", "state", t.state));
        }
        String type = p(q, "type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Task t : tasks) {
            if (!t.uid.equals(me.id) || (!type.isEmpty() && !type.equals(t.state))) continue;
            rows.add(0, m("id", t.id, "title", t.title, "price", t.price, "xiangmu", t.xiangmu, "classname", t.classname,
                    "detail", t.detail, "addtime", time(t.addtime), "getnum", s(getnum(t)), "lastnum", s(lastnum(t)),
                    "needaudit", s(count(t, "2")), "uncommitcount", s(count(t, "1")), "headpic", me.headpic,
                    "baozheng", me.baozheng, "is_ding", t.zdend > now ? "1" : "0", "tuijian", t.tjend > now ? "1" : "0",
                    "state", t.state));
        }
        return ok("", page(rows, q));
    }

    private Map<String, Object> zanting(User me, Map<String, String> q) {
        Task t = ownTask(me, q);
        if (t == null) return err("任务不存在");
        if ("1".equals(p(q, "type"))) {
            if (!"1".equals(t.state)) return err("只有悬赏中的任务可以暂停");
            t.state = "3";
            return ok("任务已暂停", "3");
        }
        if (!"3".equals(t.state)) return err("只有已暂停的任务可以上架");
        t.state = "1";
        return ok("任务已上架", "1");
    }

    private Map<String, Object> fabuquxiao(User me, Map<String, String> q) {
        Task t = ownTask(me, q);
        if (t == null) return err("任务不存在");
        if (!"3".equals(t.state)) return err("请先暂停任务");
        if (count(t, "12") > 0) return err("还有待提交或待审核的接单，暂不能下架");
        for (Taking k : takings) if (k.rid.equals(t.id) && "4".equals(k.state)) k.state = "6";
        BigDecimal refund = t.price.multiply(new BigDecimal(t.num - getnum(t))).multiply(BigDecimal.ONE.add(t.rate))
                .setScale(2, RoundingMode.HALF_UP).min(t.amount);
        t.state = "5";
        if (refund.signum() > 0) {
            t.amount = t.amount.subtract(refund);
            move(me, "2", refund, "任务下架退款", "0", "1");
        }
        return ok("任务已下架", "5");
    }

    private Map<String, Object> fabuinc(User me, Map<String, String> q) {
        Task t = ownTask(me, q);
        if (t == null) return err("任务不存在");
        if (!"13".contains(t.state)) return err("该任务不能追加");
        BigDecimal rate = BigDecimal.ONE.add(new BigDecimal(plan(me, "rwfl")));
        BigDecimal cost, price = t.price;
        int num = t.num;
        if (!p(q, "num").isEmpty()) {
            num = integer(p(q, "num"));
            if (num <= t.num) return err("调整后总数量必须大于当前悬赏数量");
            cost = t.price.multiply(new BigDecimal(num - t.num));
        } else {
            price = dec(p(q, "price"));
            if (price == null || price.compareTo(t.price) <= 0) return err("调整后的价格必须大于原来价格");
            cost = price.subtract(t.price).multiply(new BigDecimal(t.num - getnum(t)));
        }
        cost = cost.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        if (cost.compareTo(me.xsmoney) > 0) return err("悬赏余额不足，请先充值");
        move(me, "2", cost.negate(), num != t.num ? "任务加量" : "任务加价", "0", "1");
        t.amount = t.amount.add(cost);
        t.num = num;
        t.price = price;
        return ok("追加成功", null);
    }

    private Map<String, Object> addzhiding(User me, Map<String, String> q) {
        Task t = ownTask(me, q);
        if (t == null) return err("任务不存在");
        if (!"1".equals(t.state)) return err("只有悬赏中的任务可以操作");
        String type = p(q, "type");
        int hours = integer(p(q, "hours"));
        String what = "1".equals(type) ? "置顶" : "3".equals(type) ? "推荐" : "2".equals(type) ? "刷新" : null;
        if (what == null) return err("参数错误");
        if (!"2".equals(type) && hours <= 0) return err("请选择时长");
        BigDecimal fee = "2".equals(type) ? new BigDecimal(plan(me, "sxmoney"))
                : new BigDecimal(plan(me, "1".equals(type) ? "zdmoney" : "tjmoney")).multiply(new BigDecimal(hours));
        if (fee.compareTo(me.xsmoney) > 0) return err("悬赏余额不足，请先充值");
        move(me, "2", fee.negate(), "任务" + what, "0", "1");
        long now = System.currentTimeMillis();
        if ("1".equals(type)) t.zdend = Math.max(now, t.zdend) + hours * 3600000L;
        else if ("3".equals(type)) t.tjend = Math.max(now, t.tjend) + hours * 3600000L;
        else t.sxtime = now;
        return ok(what + "成功", null);
    }

    private Map<String, Object> tjshenhe(User me, Map<String, String> q) {
        Task t = ownTask(me, q);
        if (t == null) return err("任务不存在");
        if (!"2".equals(t.state)) return err("该任务无需重新审核");
        t.state = "1";
        t.detail = "";
        return ok("已提交审核", null);
    }

    // ---- review

    private Map<String, Object> getjiedan(User me, Map<String, String> q) {
        Task t = ownTask(me, q);
        if (t == null) return err("任务不存在");
        String state = p(q, "state");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Taking k : takings) {
            if (!k.rid.equals(t.id) || (!state.isEmpty() && !state.equals(k.state))) continue;
            User u = user(k.uid);
            JsonArray detail = steps(k.detail);
            rows.add(m("id", Integer.valueOf(k.id), "nickname", u.username, "headpic", u.headpic, "displayid", u.displayid,
                    "addtime", time(k.addtime), "yztime", time(k.yztime), "shtime", time(k.shtime),
                    "gqtime", time(deadline(k, t)), "fid", t.id, "uid", u.id,
                    "state", Integer.valueOf(k.state), "detail", detail == null ? new JsonArray() : detail));
        }
        return ok("", m("finishcount", s(count(t, "3")), "auditcount", s(count(t, "2")), "jiedan", page(rows, q)));
    }

    private Map<String, Object> shenhetong(User me, Map<String, String> q) {
        Taking k = taking(p(q, "jid"));
        Task t = k == null ? null : task(k.rid);
        if (t == null || me == null || !t.uid.equals(me.id)) return err("接单不存在");
        if (!"2".equals(k.state)) return err("该凭证已审核");
        User taker = user(k.uid);
        if ("1".equals(p(q, "type"))) {
            approve(k, t);
            return ok("审核通过", null);
        }
        if ("2".equals(p(q, "type"))) {
            if (p(q, "content").isEmpty()) return err("请填写不通过原因");
            k.state = "4";
            k.content = p(q, "content");
            k.shtime = System.currentTimeMillis();
            message(taker.id, "凭证审核未通过", "您提交的任务「" + t.title + "」未通过审核，原因：" + k.content);
            return ok("已驳回", null);
        }
        return err("参数错误");
    }

    // Time limits: a taking not handed in within the task's jiedan hours (from taking or rejection) is void and frees
    // its place; proof not reviewed within shenhe hours is approved.
    private void expire() {
        long now = System.currentTimeMillis();
        for (Taking k : takings) {
            Task t = task(k.rid);
            long due = deadline(k, t);
            if ("14".contains(k.state) && due > 0 && due < now) k.state = "6";
            else if ("2".equals(k.state) && integer(t.shenhe) > 0 && k.yztime + integer(t.shenhe) * 3600000L < now) approve(k, t);
        }
    }

    // when the taking must be handed in (0: no limit)
    private long deadline(Taking k, Task t) {
        int h = integer(t.jiedan);
        return h <= 0 ? 0 : ("4".equals(k.state) ? k.shtime : k.addtime) + h * 3600000L;
    }

    // pays the taker (and the inviter's commission) for approved proof
    private void approve(Taking k, Task t) {
        User taker = user(k.uid);
        k.state = "3";
        k.shtime = System.currentTimeMillis();
        k.money = t.price;
        move(taker, "1", t.price, "做任务赏金收入", "1", "1");
        message(taker.id, "凭证审核通过", "您提交的任务「" + t.title + "」已审核通过，赏金" + money(t.price) + "元已入账。");
        User inviter = user(taker.pid);
        BigDecimal c = t.price.multiply(new BigDecimal(d("ticheng"))).setScale(2, RoundingMode.HALF_UP);
        if (inviter != null && c.signum() > 0) {
            Commission cm = new Commission();
            cm.uid = inviter.id;
            cm.fromuid = taker.id;
            cm.jid = k.id;
            cm.miaoshu = "好友" + taker.username + "完成任务提成";
            cm.money = c;
            cm.addtime = k.shtime;
            commissions.add(cm);
            move(inviter, "1", c, "推广提成", "0", "1");
        }
    }

    // ---- people

    private Map<String, Object> userguanzhu(User me, Map<String, String> q) {
        User f = user(p(q, "fuid"));
        if (f == null) return err("用户不存在");
        int fabu = 0, getnum = 0, tousu = 0, shensu = 0, jiedan = 0;
        for (Task t : tasks) {
            if (!t.uid.equals(f.id)) continue;
            fabu++;
            getnum += getnum(t);
        }
        for (Report r : reports) {
            if (f.id.equals(r.fuid)) tousu++;
            if (f.id.equals(r.uid)) shensu++;
        }
        for (Taking k : takings) if (k.uid.equals(f.id) && "1234".contains(k.state)) jiedan++;
        return ok("", m("username", f.username, "headpic", f.headpic, "displayid", f.displayid, "baozheng", f.baozheng,
                "fabu", s(fabu), "getnum", s(getnum), "tousu", s(tousu), "shensu", s(shensu), "jiedan", s(jiedan),
                "level", level(f), "hyendtime", time(f.hyendtime), "guanzhu", follows(me, f) ? "1" : "0"));
    }

    private Map<String, Object> userrenwu(Map<String, String> q) {
        List<Task> list = new ArrayList<>();
        for (Task t : tasks) if (t.uid.equals(p(q, "uid")) && "1".equals(t.state)) list.add(0, t);
        return ok("", m("renwu", taskRows(page(list, q))));
    }

    private Map<String, Object> friends(User me, Map<String, String> q) {
        User f = user(p(q, "fuid"));
        if (f == null) return err("用户不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Follow fl : follows) {
            if ("2".equals(p(q, "type"))) {
                if (!fl.uid.equals(f.id)) continue;
                User u = user(fl.fuid);
                rows.add(0, m("fuid", u.id, "fheadpic", u.headpic, "fname", u.username, "addtime", time(fl.addtime)));
            } else if (fl.fuid.equals(f.id)) {
                User u = user(fl.uid);
                rows.add(0, m("uid", u.id, "headpic", u.headpic, "nickname", u.username, "addtime", time(fl.addtime),
                        "guanzhu", follows(me, u) ? "1" : "0"));
            }
        }
        return ok("", page(rows, q));
    }

    private Map<String, Object> gzuser(User me, Map<String, String> q) {
        User f = user(p(q, "fuid"));
        if (me == null || f == null) return err("用户不存在");
        if (me == f) return err("不能关注自己");
        if (follows(me, f)) return err("已关注");
        Follow fl = new Follow();
        fl.uid = me.id;
        fl.fuid = f.id;
        fl.addtime = System.currentTimeMillis();
        follows.add(fl);
        return ok("关注成功", null);
    }

    private Map<String, Object> qxgzuser(User me, Map<String, String> q) {
        for (Follow fl : follows) {
            if (me != null && fl.uid.equals(me.id) && fl.fuid.equals(p(q, "fuid"))) {
                follows.remove(fl);
                return ok("已取消关注", null);
            }
        }
        return err("未关注该用户");
    }

    private Map<String, Object> tuiguang(User me) {
        if (me == null) return err("请先登录");
        BigDecimal month = BigDecimal.ZERO;
        for (Commission c : commissions) if (c.uid.equals(me.id) && c.addtime >= monthStart()) month = month.add(c.money);
        int son = 0;
        for (User u : users) if (u.pid.equals(me.id)) son++;
        JsonObject tg = data.getAsJsonObject("tuiguang");
        return ok("", m("money", month, "sonnum", s(son), "href", url() + "/index.php/index/index/register?uid=" + me.id,
                "shuoming", tg.get("shuoming").getAsString(), "zhuyi", tg.get("zhuyi").getAsString()));
    }

    private Map<String, Object> xiaji(User me, Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users) {
            if (me != null && u.pid.equals(me.id)) rows.add(0, m("headpic", u.headpic, "username", u.username, "addtime", time(u.addtime)));
        }
        rows = page(rows, q);
        return rows.isEmpty() ? err("没有更多了") : ok("", rows);
    }

    // type 1 takers (approved takings / rewards earned), 2 publishers (tasks / rewards paid), 3 promoters (invited / commission)
    private Map<String, Object> paihang(Map<String, String> q) {
        String type = p(q, "type");
        List<Object[]> rank = new ArrayList<>();
        for (User u : users) {
            int n = 0;
            BigDecimal sum = BigDecimal.ZERO;
            if ("2".equals(type)) {
                for (Task t : tasks) if (t.uid.equals(u.id)) n++;
                for (Taking k : takings) if ("3".equals(k.state) && task(k.rid).uid.equals(u.id)) sum = sum.add(k.money);
            } else if ("3".equals(type)) {
                for (User v : users) if (v.pid.equals(u.id)) n++;
                for (Commission c : commissions) if (c.uid.equals(u.id)) sum = sum.add(c.money);
            } else {
                for (Taking k : takings) {
                    if (k.uid.equals(u.id) && "3".equals(k.state)) {
                        n++;
                        sum = sum.add(k.money);
                    }
                }
            }
            if (n > 0) rank.add(new Object[]{u, n, sum});
        }
        rank.sort((a, b) -> {
            int c = Integer.compare((Integer) b[1], (Integer) a[1]);
            return c != 0 ? c : ((BigDecimal) b[2]).compareTo((BigDecimal) a[2]);
        });
        List<Map<String, Object>> top = new ArrayList<>(), list = new ArrayList<>();
        for (Object[] r : rank) {
            User u = (User) r[0];
            (top.size() < 3 ? top : list).add(m("id", u.displayid, "displayid", u.displayid, "username", u.username,
                    "headpic", u.headpic, "getnum", s((Integer) r[1]), "jiangjin", r[2]));
        }
        return ok("", m("top", top, "list", list));
    }

    // ---- reports, feedback, messages, fixed content

    private Map<String, Object> jubao(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        if (p(q, "miaoshu").isEmpty()) return err("请填写举报内容");
        Report r = new Report();
        r.id = String.valueOf(reports.size() + 1);
        r.uid = me.id;
        r.fuid = p(q, "fuid");
        r.utype = p(q, "utype");
        r.ftype = p(q, "ftype");
        r.rid = p(q, "rid");
        r.jid = p(q, "jid");
        r.miaoshu = p(q, "miaoshu");
        r.pic = pic(p(q, "pic"));
        r.addtime = System.currentTimeMillis();
        reports.add(r);
        return ok("举报成功，请等待平台处理", null);
    }

    private Map<String, Object> weiquan(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Report r : reports) {
            if (!me.id.equals("2".equals(p(q, "type")) ? r.fuid : r.uid)) continue;
            rows.add(0, m("id", r.id, "jid", r.jid, "rid", r.rid, "title", taskTitle(r.rid), "miaoshu", r.miaoshu, "pic", r.pic,
                    "state", r.state, "chuli", r.chuli, "addtime", time(r.addtime)));
        }
        return ok("", page(rows, q));
    }

    private Map<String, Object> chuliyijian(Map<String, String> q) {
        Report found = null;
        for (Report r : reports) if (r.jid.equals(p(q, "jid"))) found = r;
        if (found == null) return err("暂无举报记录");
        return ok("", m("title", taskTitle(found.rid), "miaoshu", found.miaoshu, "pic", found.pic, "state", found.state,
                "chuli", found.chuli, "addtime", time(found.addtime)));
    }

    private Map<String, Object> yijian(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        if (p(q, "content").isEmpty()) return err("请填写反馈内容");
        Feedback f = new Feedback();
        f.id = String.valueOf(feedback.size() + 1);
        f.uid = me.id;
        f.title = p(q, "title");
        f.content = p(q, "content");
        f.telphone = p(q, "telphone");
        f.pic = pic(p(q, "pic"));
        f.addtime = System.currentTimeMillis();
        feedback.add(f);
        return ok("提交成功，感谢您的反馈", null);
    }

    private Map<String, Object> banner() {
        List<Map<String, Object>> pics = new ArrayList<>(), notices = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banner")) pics.add(m("pic", abs(e.getAsJsonObject().get("pic").getAsString())));
        for (JsonElement e : data.getAsJsonArray("gonggao")) {
            notices.add(m("id", e.getAsJsonObject().get("id").getAsString(), "title", e.getAsJsonObject().get("title").getAsString()));
        }
        return ok("", m("banner", pics, "gonggao", notices));
    }

    private Map<String, Object> getadvs() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("discover")) {
            JsonObject o = e.getAsJsonObject();
            rows.add(m("name", o.get("name").getAsString(), "url", abs(o.get("url").getAsString()), "pic", o.get("pic").getAsString(),
                    "alias", o.get("alias").getAsString()));
        }
        return ok("", m("discover", rows));
    }

    private Map<String, Object> xiaoxi(User me, Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("notice".equals(p(q, "type"))) {
            for (JsonElement e : data.getAsJsonArray("gonggao")) {
                JsonObject o = e.getAsJsonObject();
                rows.add(m("id", o.get("id").getAsString(), "title", o.get("title").getAsString(),
                        "content", o.get("content").getAsString().replaceAll("<[^>]+>", ""), "addtime", o.get("addtime").getAsString()));
            }
        } else if (me != null) {
            for (Message msg : messages) {
                if (msg.uid.equals(me.id)) rows.add(0, m("id", msg.id, "title", msg.title, "content", msg.content, "addtime", time(msg.addtime)));
            }
        }
        return ok("", page(rows, q));
    }

    // ---- money

    private Map<String, Object> tixian(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        BigDecimal amt = dec(p(q, "money"));
        String list = "2".equals(p(q, "type")) ? "2" : "1";
        if (amt == null || amt.signum() <= 0) return err("请输入正确的提现金额");
        if (amt.compareTo(list.equals("1") ? me.money : me.xsmoney) > 0) return err("可提现金额不足");
        if (me.alipay.isEmpty()) return err("请先设置收款账户");
        move(me, list, amt.negate(), "提现", "0", "0");
        return ok("提现申请已提交", null);
    }

    private Map<String, Object> tixianlog(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        String list = p(q, "type").isEmpty() ? "1" : p(q, "type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MoneyLog l : moneyLogs) {
            if (!l.uid.equals(me.id) || !l.list.equals(list)) continue;
            rows.add(0, m("type", l.type, "miaoshu", l.miaoshu, "state", l.state, "detail", l.detail, "dtype", l.dtype,
                    "money", l.money, "amount", l.amount, "addtime", time(l.addtime)));
        }
        return ok("", m("mlist", page(rows, q)));
    }

    private Map<String, Object> bzjtuikuan(User me) {
        if (me == null) return err("请先登录");
        BigDecimal b = me.baozheng;
        if (b.signum() <= 0) return err("暂无可退的保证金");
        move(me, "3", b.negate(), "保证金退款", "0", "1");
        move(me, "1", b, "保证金退款", "0", "1");
        return ok("保证金已退还到余额", null);
    }

    private Map<String, Object> zhifu(User me, Map<String, String> q) {
        if (me == null) return err("请先登录");
        BigDecimal amt = dec(p(q, "money"));
        String type = p(q, "type");
        if (amt == null || amt.signum() <= 0) return err("支付金额错误");
        if ("2".equals(type)) {
            move(me, "3", amt, "缴纳保证金", "0", "1");
            return ok("保证金缴纳成功", null);
        }
        if ("5".equals(type)) {
            move(me, "2", amt, "悬赏余额充值", "0", "1");
            return ok("充值成功", null);
        }
        if ("3".equals(type) || "4".equals(type)) {
            String price = data.getAsJsonObject("hytaocan").get("3".equals(type) ? "month" : "year").getAsString();
            if (amt.compareTo(new BigDecimal(price)) != 0) return err("支付金额与会员价格不符");
            me.hyendtime = Math.max(System.currentTimeMillis(), me.hyendtime) + ("3".equals(type) ? 30L : 365L) * 86400000L;
            return ok("会员开通成功", null);
        }
        return err("支付类型错误");
    }

    private Map<String, Object> ticheng(User me, Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Commission c : commissions) {
            if (me != null && c.uid.equals(me.id) && c.addtime >= monthStart()) {
                rows.add(0, m("miaoshu", c.miaoshu, "money", c.money, "addtime", time(c.addtime)));
            }
        }
        return ok("", page(rows, q));
    }

    // ---- operator actions (no app screen calls these)

    public void handleReport(String reportId, String result) {
        synchronized (lock) {
            for (Report r : reports) {
                if (!r.id.equals(reportId)) continue;
                r.state = "1";
                r.chuli = result;
                String text = "关于任务「" + taskTitle(r.rid) + "」的举报已处理：" + result;
                message(r.uid, "举报处理结果", text);
                if (user(r.fuid) != null) message(r.fuid, "举报处理结果", text);
            }
        }
    }

    public void rejectTask(String rid, String reason) {
        synchronized (lock) {
            Task t = task(rid);
            if (t == null) return;
            t.state = "2";
            t.detail = reason;
            message(t.uid, "任务未通过审核", "您发布的任务「" + t.title + "」未通过审核，原因：" + reason);
        }
    }

    // Finishes a withdrawal (money log id): paid, or refused with the reason and the money given back.
    public void handleTixian(String logId, boolean paid, String reason) {
        synchronized (lock) {
            for (MoneyLog l : new ArrayList<>(moneyLogs)) {
                if (!l.id.equals(logId) || !"0".equals(l.state)) continue;
                l.state = paid ? "1" : "2";
                if (!paid) {
                    l.detail = reason;
                    move(user(l.uid), l.list, l.money, "提现退回", "0", "1");
                }
            }
        }
    }

    // ---- web pages (GET index/index/<name>)

    protected String webPage(String name, Map<String, String> q) {
        synchronized (lock) {
            switch (name) {
                case "getart":
                    if ("2".equals(p(q, "atype"))) {
                        for (JsonElement e : data.getAsJsonArray("gonggao")) {
                            JsonObject o = e.getAsJsonObject();
                            if (o.get("id").getAsString().equals(p(q, "type"))) {
                                return html(o.get("title").getAsString(), o.get("content").getAsString() + "<p>" + o.get("addtime").getAsString() + "</p>");
                            }
                        }
                        return null;
                    }
                    JsonObject a = data.getAsJsonObject("getart").getAsJsonObject(p(q, "type"));
                    return a == null ? null : html(a.get("title").getAsString(), a.get("content").getAsString());
                case "task":
                    Task t = task(p(q, "id"));
                    if (t == null) return html("悬赏任务", "<p>任务不存在或已结束</p>");
                    return html(t.title, "<p>赏金：" + money(t.price) + "元/单，剩余" + lastnum(t) + "单</p><p>" + esc(t.shuoming)
                            + "</p><p>下载悬赏任务APP，完成任务即可领取赏金！</p>");
                case "register":
                    User inviter = user(p(q, "uid"));
                    return html("注册悬赏任务", "<p>" + (inviter == null ? "" : esc(inviter.username) + "邀请您加入悬赏任务，") + "做任务赚赏金。</p>"
                            + "<form method=\"post\" action=\"/index.php/index/app/duanxin\"><input type=\"hidden\" name=\"type\" value=\"1\">"
                            + "<p>手机号 <input name=\"phone\"> <button>获取验证码</button></p></form>"
                            + "<form method=\"post\" action=\"/index.php/index/app/register\">"
                            + "<input type=\"hidden\" name=\"pid\" value=\"" + (inviter == null ? "" : inviter.id) + "\">"
                            + "<input type=\"hidden\" name=\"event\" value=\"register\">"
                            + "<p>手机号 <input name=\"telphone\"></p><p>验证码 <input name=\"code\"></p>"
                            + "<p>密码 <input type=\"password\" name=\"password\"></p><p><button>注册</button></p></form>");
                case "yaoqing":
                    return html("邀请须知", data.getAsJsonObject("tuiguang").get("zhuyi").getAsString());
                default:
                    return null;
            }
        }
    }

    // ---- helpers

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> r = m("code", "0", "msg", msg);
        if (data != null) r.put("data", data);
        return r;
    }

    static Map<String, Object> err(String msg) {
        return m("code", "1", "msg", msg);
    }

    // Reply object: keys and values alternate; BigDecimal becomes a money string, null an empty string.
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.put((String) kv[i], v == null ? "" : v instanceof BigDecimal ? money((BigDecimal) v) : v);
        }
        return r;
    }

    private static String s(int n) {
        return String.valueOf(n);
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> all, Map<String, String> q) {
        int size = integer(p(q, "pagesize"));
        if (size <= 0) size = 10;
        int from = Math.max(0, integer(p(q, "pageindex"))) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray steps(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String pic(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject().get("pic").getAsString();
        } catch (RuntimeException e) {
            return json;
        }
    }

    private String d(String key) {
        return data.get(key).getAsString();
    }

    private String abs(String path) {
        return path.startsWith("http") ? path : url() + "/" + path;
    }

    private List<Map<String, Object>> faq(String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("wenti").getAsJsonArray(key)) {
            rows.add(m("title", e.getAsJsonObject().get("title").getAsString(), "daan", e.getAsJsonObject().get("daan").getAsString(), "zk", "0"));
        }
        return rows;
    }

    private JsonObject category(String id) {
        for (JsonElement e : data.getAsJsonArray("classall")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    // a membership value (rwfl, zdmoney, ...) of the plan the user is on
    private String plan(User u, String key) {
        return data.getAsJsonObject("hytaocan").getAsJsonObject(u != null && vip(u) ? "vip" : "pt").get(key).getAsString();
    }

    private String level(User u) {
        return u != null && vip(u) ? "1" : "0";
    }

    private Map<String, Object> loginData(User u) {
        return m("id", u.id, "username", u.username, "headpic", u.headpic);
    }

    private Map<String, Object> userInfo(User u) {
        return m("id", u.id, "headpic", u.headpic, "username", u.username, "telphone", u.telphone, "displayid", u.displayid,
                "level", level(u), "hyendtime", time(u.hyendtime), "baozheng", u.baozheng, "money", u.money, "txmoney", u.money,
                "xsmoney", u.xsmoney, "truename", u.truename, "alipay", u.alipay, "openid", u.openid, "unionid", u.unionid,
                "wxname", u.wxname, "wxheadimg", u.wxheadimg);
    }

    private User byWx(String openid, String unionid) {
        for (User u : users) {
            if ((!openid.isEmpty() && openid.equals(u.openid)) || (!unionid.isEmpty() && unionid.equals(u.unionid))) return u;
        }
        return null;
    }

    private void bindWx(User u, Map<String, String> q) {
        u.openid = p(q, "openid");
        u.unionid = p(q, "unionid");
        u.wxname = p(q, "wxname");
        u.wxheadimg = p(q, "wxheadimg");
    }

    private boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private Task ownTask(User me, Map<String, String> q) {
        Task t = task(p(q, "rid"));
        return t == null || me == null || !t.uid.equals(me.id) ? null : t;
    }

    private String taskTitle(String rid) {
        Task t = task(rid);
        return t == null ? "" : t.title;
    }

    private boolean follows(User me, User f) {
        for (Follow fl : follows) if (me != null && fl.uid.equals(me.id) && fl.fuid.equals(f.id)) return true;
        return false;
    }

    private Taking lastTaking(User me, Task t) {
        Taking last = null;
        for (Taking k : takings) if (k.uid.equals(me.id) && k.rid.equals(t.id)) last = k;
        return last;
    }

    // why me may not take t now, or null
    private String takeError(User me, Task t) {
        if (!"1".equals(t.state)) return "任务已暂停或已下架";
        if (t.uid.equals(me.id)) return "不能领取自己发布的任务";
        int done = 0;
        for (Taking k : takings) {
            if (!k.uid.equals(me.id) || !k.rid.equals(t.id)) continue;
            if ("124".contains(k.state)) return "您已报名该任务";
            if ("3".equals(k.state)) done++;
            if ("2".equals(t.type) && "3".equals(k.state) && sameDay(k.addtime, System.currentTimeMillis())) return "今天已做过该任务，请明天再来";
        }
        if (!"2".equals(t.type) && !"3".equals(t.type) && done > 0) return "您已完成过该任务";
        if (integer(t.repeatnum) > 0 && done >= integer(t.repeatnum)) return "已达到该任务的可做次数";
        if (lastnum(t) <= 0) return "任务名额已满";
        return null;
    }

    private List<Map<String, Object>> taskRows(List<Task> list) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Task t : list) {
            User u = user(t.uid);
            rows.add(m("id", t.id, "headpic", u.headpic, "title", t.title, "price", t.price, "xiangmu", t.xiangmu,
                    "classname", t.classname, "lastnum", s(lastnum(t)), "getnum", s(getnum(t)), "zhiding", t.zdend > now ? "1" : "0",
                    "tuijian", t.tjend > now ? "1" : "0", "baozheng", u.baozheng.signum() > 0 ? "1" : "0", "level", level(u)));
        }
        return rows;
    }
}
