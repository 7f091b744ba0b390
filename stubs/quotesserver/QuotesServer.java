// Stand-in for the app's quotes server (HttpUtils.URL and the other hosts of HttpUtils): a small JSON-RPC server on 127.0.0.1 that computes its answers from data.json and what clients sent.
package quotesserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The app reaches it through http.proxyHost/http.proxyPort, so every host and path lands here.
 * A POST of {"method", "params"} is answered with HTTP 200 and {"result": {...}} or
 * {"error": {"code", "message"}}. A GET answers an uploaded avatar or a banner image, else 404.
 */
public class QuotesServer {

    static final String HOST = "http://app.sample-quotes.example";
    static final String HOST_RES = "http://res.sample-quotes.example";

    // Error codes. The app only tests 100 (User.Regist: phone already registered).
    static final int BAD_REQUEST = 1, NO_METHOD = 2, NO_PARAM = 3;
    static final int EXISTS = 100, NO_USER = 101, BAD_PASSWORD = 102, NO_STOCK = 103, NO_FUND = 104;

    /** Stock status the app shows as suspended ("停牌"). */
    static final int SUSPENDED = 68;

    /** One candle; day is yyyyMMdd and pre the previous close. */
    static class Bar {
        String day;
        double open, high, low, close, pre;

        double pct() {
            return (close / pre - 1) * 100;
        }
    }

    static class User {
        String passwd, nickname, imageUrl;
        List<String> select = new ArrayList<>();                      // watchlist, top row first
        final Map<String, String> subscribes = new LinkedHashMap<>(); // fund id -> expiration date
        final List<String> feedback = new ArrayList<>();
    }

    static class RpcError extends RuntimeException {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final List<String> days = new ArrayList<>();                 // trading days, oldest first
    private final Map<String, JSONObject> stocks = new LinkedHashMap<>();
    private final Map<String, List<Bar>> bars = new HashMap<>();
    private final Map<String, JSONObject> funds = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> records = new HashMap<>();       // fund -> operations
    private final Map<String, Map<String, double[]>> holdings = new HashMap<>(); // fund -> stock -> {volume, cost}
    private final Map<String, Map<String, Double>> values = new HashMap<>();     // fund -> day -> total value
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();                  // URL path -> PNG
    private int uploads;
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();        // method -> requests so far

    public static QuotesServer start() throws IOException {
        QuotesServer quotesServer = new QuotesServer();
        quotesServer.server.start();
        return quotesServer;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many requests of the method came so far (tests see a poll by it). */
    public int calls(String method) {
        Integer n = calls.get(method);
        return n == null ? 0 : n;
    }

    public void stop() {
        server.stop(0);
    }

    private QuotesServer() throws IOException {
        InputStream in = QuotesServer.class.getResourceAsStream("data.json");
        data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        loadDays();
        for (JSONObject stock : objects(data.getJSONArray("stocks"))) {
            stocks.put(stock.getString("id"), stock);
            bars.put(stock.getString("id"), prices(stock));
        }
        for (JSONObject fund : objects(data.getJSONArray("funds"))) {
            funds.put(fund.getString("id"), fund);
            replay(fund);
        }
        for (JSONObject u : objects(data.getJSONArray("users"))) {
            User user = new User();
            user.passwd = u.getString("passwd");
            user.nickname = u.getString("nickname");
            user.select.addAll(u.getJSONArray("select").toJavaList(String.class));
            for (Map.Entry<String, Object> e : u.getJSONObject("subscribes").entrySet()) {
                user.subscribes.put(e.getKey(), (String) e.getValue());
            }
            users.put(u.getString("phone"), user);
        }
        JSONObject banners = data.getJSONObject("banners");
        for (String name : banners.keySet()) {
            List<JSONObject> list = objects(banners.getJSONArray(name));
            for (int i = 0; i < list.size(); i++) {
                images.put(bannerPath(name, i), png(Integer.parseInt(list.get(i).getString("color").substring(1), 16)));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
    }

    // ---- data -------------------------------------------------------------------------------

    private void loadDays() {
        Set<String> holidays = new LinkedHashSet<>(data.getJSONArray("holidays").toJavaList(String.class));
        LocalDate end = LocalDate.parse(data.getString("end"));
        // The days run on to today, so the series the app asks for up to today reach it.
        if (LocalDate.now().isAfter(end)) {
            end = LocalDate.now();
        }
        for (LocalDate d = LocalDate.parse(data.getString("start")); !d.isAfter(end); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY
                    && !holidays.contains(d.toString())) {
                days.add(d.toString().replace("-", ""));
            }
        }
    }

    /** Daily candles from the stock's start price by a seeded random walk, up to its suspension. */
    private List<Bar> prices(JSONObject stock) {
        Random random = new Random(stock.getLongValue("seed"));
        double vol = stock.getDoubleValue("vol");
        double pre = stock.getDoubleValue("price");
        String suspended = stock.getString("suspended");
        List<Bar> list = new ArrayList<>();
        for (String day : days) {
            if (suspended != null && day.compareTo(suspended.replace("-", "")) >= 0) {
                break;
            }
            Bar bar = new Bar();
            bar.day = day;
            bar.pre = pre;
            bar.open = round(pre * (1 + random.nextGaussian() * vol * 0.3), 2);
            bar.close = round(pre * (1 + Math.max(-0.1, Math.min(0.1, random.nextGaussian() * vol))), 2);
            bar.high = round(Math.max(bar.open, bar.close) * (1 + Math.abs(random.nextGaussian()) * vol * 0.4), 2);
            bar.low = round(Math.min(bar.open, bar.close) * (1 - Math.abs(random.nextGaussian()) * vol * 0.4), 2);
            list.add(bar);
            pre = bar.close;
        }
        return list;
    }

    /** Replays a fund's operations at the closing prices: records, final holdings, daily values. */
    private void replay(JSONObject fund) {
        String id = fund.getString("id");
        double cash = fund.getDoubleValue("init");
        Map<String, double[]> hold = new LinkedHashMap<>();
        List<JSONObject> done = new ArrayList<>();
        Map<String, Double> value = new LinkedHashMap<>();
        JSONArray ops = fund.getJSONArray("ops");
        int next = 0;
        for (String day : days) {
            if (day.compareTo(toDay(fund.getString("created"))) < 0) {
                continue;
            }
            for (; next < ops.size() && toDay(ops.getJSONArray(next).getString(0)).compareTo(day) <= 0; next++) {
                JSONArray op = ops.getJSONArray(next);
                String stockId = op.getString(1);
                int operate = op.getIntValue(2);
                int volume = op.getIntValue(3);
                double price = closeOn(stockId, day);
                double total = cash + worth(hold, day);
                double[] h = hold.containsKey(stockId) ? hold.get(stockId) : new double[2];
                double before = h[0] * price / total;
                if (operate == 0) {
                    h[1] += volume * price;
                    h[0] += volume;
                    cash -= volume * price;
                } else {
                    h[1] -= h[1] * volume / h[0];
                    h[0] -= volume;
                    cash += volume * price;
                }
                if (h[0] > 0) {
                    hold.put(stockId, h);
                } else {
                    hold.remove(stockId);
                }
                JSONObject record = new JSONObject();
                record.put("operate", operate);
                record.put("stockid", stockId);
                record.put("stockname", stock(stockId).getString("name"));
                record.put("updatetime", op.getString(0));
                record.put("currentprice", price);
                record.put("volume", volume);
                record.put("pre_percent", round(before, 4));
                record.put("after_percent", round(h[0] * price / total, 4));
                done.add(record);
            }
            value.put(day, cash + worth(hold, day));
        }
        records.put(id, done);
        holdings.put(id, hold);
        values.put(id, value);
    }

    private double worth(Map<String, double[]> hold, String day) {
        double sum = 0;
        for (Map.Entry<String, double[]> e : hold.entrySet()) {
            sum += e.getValue()[0] * closeOn(e.getKey(), day);
        }
        return sum;
    }

    /** The last candle on or before day (a suspended stock keeps its last close). */
    private Bar barOn(String stockId, String day) {
        List<Bar> list = bars(stockId);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).day.compareTo(day) <= 0) {
                return list.get(i);
            }
        }
        return list.get(0);
    }

    private double closeOn(String stockId, String day) {
        return barOn(stockId, day).close;
    }

    private JSONObject stock(String id) {
        JSONObject stock = stocks.get(id);
        if (stock == null) {
            throw new RpcError(NO_STOCK, "unknown stock " + id);
        }
        return stock;
    }

    private List<Bar> bars(String id) {
        stock(id);
        return bars.get(id);
    }

    private Bar last(String id) {
        List<Bar> list = bars(id);
        return list.get(list.size() - 1);
    }

    private boolean suspended(String id) {
        return !last(id).day.equals(days.get(days.size() - 1));
    }

    private JSONObject fund(String id) {
        JSONObject fund = funds.get(id);
        if (fund == null) {
            throw new RpcError(NO_FUND, "unknown fund " + id);
        }
        return fund;
    }

    private User user(String phone) {
        User user = users.get(phone);
        if (user == null) {
            throw new RpcError(NO_USER, "user not registered");
        }
        return user;
    }

    /** Up/down state of a change in percent, -3..3. */
    private static int state(double pct) {
        return (int) Math.max(-3, Math.min(3, Math.round(pct)));
    }

    /** 0 quiet, 1 medium, 2 very active, from the mean absolute daily change. */
    private static int activity(List<Bar> list) {
        double sum = 0;
        for (Bar bar : list) {
            sum += Math.abs(bar.pct());
        }
        double mean = sum / list.size();
        return mean < 1 ? 0 : mean < 2.5 ? 1 : 2;
    }

    private static String makers(int state) {
        return state >= 2 ? "吸筹" : state <= -2 ? "出货" : "洗盘";
    }

    private static int upDays(List<Bar> list) {
        int n = 0;
        for (Bar bar : list) {
            if (bar.close > bar.pre) {
                n++;
            }
        }
        return n;
    }

    private static double meanClose(List<Bar> list) {
        double sum = 0;
        for (Bar bar : list) {
            sum += bar.close;
        }
        return sum / list.size();
    }

    private static <T> List<T> tail(List<T> list, int n) {
        return list.subList(Math.max(0, list.size() - n), list.size());
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", answer(body).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] image = images.get(exchange.getRequestURI().getPath());
                if (image == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", image);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String body) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = JSON.parseObject(body);
            if (request == null || request.getString("method") == null) {
                throw new RpcError(BAD_REQUEST, "no method");
            }
            JSONObject params = request.getJSONObject("params");
            answer.put("result", call(request.getString("method"), params == null ? new JSONObject() : params));
        } catch (RuntimeException e) {
            JSONObject error = new JSONObject();
            error.put("code", e instanceof RpcError ? ((RpcError) e).code : BAD_REQUEST);
            error.put("message", e.getMessage());
            answer.put("error", error);
        }
        return answer.toJSONString();
    }

    private JSONObject call(String method, JSONObject p) {
        calls.merge(method, 1, Integer::sum);
        switch (method) {
            case "User.Regist": return regist(p);
            case "User.CheckRegist": user(str(p, "userid")); return new JSONObject();
            case "User.Login": return login(p);
            case "User.Modify": return modify(p);
            case "User.ModifyImage": return modifyImage(p);
            case "User.Feedback": user(str(p, "userid")).feedback.add(str(p, "content")); return new JSONObject();
            case "User.GetSelect": return getSelect(p);
            case "User.ModifySelect": return modifySelect(p);
            case "Stock.Base": return stockBase();
            case "Stock.Recommand": return recommand();
            case "Stock.Data": return stockData(p);
            case "Stock.Realtime": return realtime(p);
            case "Stock.KLineDay": return kLine(p, false);
            case "Stock.KLineWeek": return kLine(p, true);
            case "Stock.UDP": return udp(p);
            case "Stock.RealtimeUdp": return realtimeUdp(p);
            case "Banker.Chip": return bankerChip(p);
            case "Fund.FundList": return fundList();
            case "Fund.FundOperateRecord": return operateRecord(p);
            case "Fund.FundHoldStockNoCategory": return holdStock(p);
            case "Fund.FundHistoryPctchg": return historyPctchg(p);
            case "Fund.Subscribe": return subscribe(p);
            case "Fund.SubscribeList": return subscribeList(p);
            case "Fund.CancelSubscribe": return cancelSubscribe(p);
            case "Banner.GetWithSize": return banners(p);
            case "Story.Get": return stories(p);
            default: throw new RpcError(NO_METHOD, "unknown method " + method);
        }
    }

    // ---- User.* -----------------------------------------------------------------------------

    private JSONObject regist(JSONObject p) {
        String phone = str(p, "mobile");
        String passwd = str(p, "passwd");
        if (users.containsKey(phone)) {
            throw new RpcError(EXISTS, "phone already registered");
        }
        User user = new User();
        user.passwd = passwd;
        user.nickname = p.getString("nickname") != null ? p.getString("nickname") : phone;
        users.put(phone, user);
        return with("userid", phone);
    }

    private JSONObject login(JSONObject p) {
        User user = user(str(p, "userid"));
        if (!user.passwd.equalsIgnoreCase(str(p, "passwd"))) {
            throw new RpcError(BAD_PASSWORD, "wrong password");
        }
        JSONObject result = with("nickname", user.nickname);
        result.put("imageurl", user.imageUrl);
        return result;
    }

    private JSONObject modify(JSONObject p) {
        User user = user(str(p, "userid"));
        user.passwd = str(p, "passwd");
        if (p.getString("nickname") != null) {
            user.nickname = p.getString("nickname");
        }
        return new JSONObject();
    }

    private JSONObject modifyImage(JSONObject p) {
        String phone = str(p, "userid");
        User user = user(phone);
        byte[] image = Base64.getMimeDecoder().decode(str(p, "image"));
        String path = "/avatar/" + phone + "-" + (++uploads) + ".png";
        images.put(path, image);
        user.imageUrl = HOST + path;
        return with("url", user.imageUrl);
    }

    private JSONObject getSelect(JSONObject p) {
        User user = user(str(p, "userid"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < user.select.size(); i++) {
            String id = user.select.get(i);
            JSONObject row = with("stockid", id);
            row.put("stockname", stocks.containsKey(id) ? stocks.get(id).getString("name") : id);
            row.put("seq", user.select.size() - i);
            list.add(row);
        }
        return with("data", list);
    }

    /** Replaces the watchlist: highest seq on top, a repeated id kept once. */
    private JSONObject modifySelect(JSONObject p) {
        User user = user(str(p, "userid"));
        str(p, "data");
        List<JSONObject> rows = objects(p.getJSONArray("data"));
        Collections.sort(rows, (a, b) -> Long.compare(b.getLongValue("seq"), a.getLongValue("seq")));
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject row : rows) {
            ids.add(row.getString("stockid"));
        }
        user.select = new ArrayList<>(ids);
        return new JSONObject();
    }

    // ---- Stock.* and Banker.Chip ------------------------------------------------------------

    private JSONObject stockBase() {
        JSONArray list = new JSONArray();
        for (JSONObject stock : stocks.values()) {
            JSONObject row = with("stockid", stock.getString("id"));
            row.put("stockname", stock.getString("name"));
            list.add(row);
        }
        return with("data", list);
    }

    private JSONObject recommand() {
        JSONArray list = new JSONArray();
        for (String id : data.getJSONArray("recommend").toJavaList(String.class)) {
            List<Bar> list20 = tail(bars(id), 20);
            Bar last = last(id);
            JSONObject row = with("stockid", id);
            row.put("stockname", stock(id).getString("name"));
            row.put("intervene_price", round(meanClose(tail(list20, 5)), 2));
            row.put("suggest", last.close >= meanClose(list20) ? "逢低吸纳" : "观望");
            row.put("staterating", String.valueOf(activity(tail(list20, 5)) + 1));
            row.put("bullish", String.valueOf(round((double) upDays(list20) / list20.size(), 2)));
            row.put("create_time", dashed(days.get(days.size() - 1)) + " 09:00");
            row.put("concept", stock(id).getJSONArray("concept").toJSONString());
            list.add(row);
        }
        return with("data", list);
    }

    private JSONObject stockData(JSONObject p) {
        JSONArray list = new JSONArray();
        for (String id : ids(p)) {
            Bar last = last(id);
            JSONObject row = with("stockid", id);
            row.put("transday", last.day);
            row.put("active_level", activity(tail(bars(id), 5)));
            row.put("close", last.close);
            row.put("pctchg", suspended(id) ? 0 : round(last.pct(), 2));
            row.put("month", last.day.substring(0, 6));
            row.put("status", suspended(id) ? SUSPENDED : 0);
            row.put("updatetime", dashed(last.day) + " 15:00:00");
            list.add(row);
        }
        return with("data", list);
    }

    private JSONObject realtime(JSONObject p) {
        JSONArray list = new JSONArray();
        for (String id : ids(p)) {
            Bar last = last(id);
            boolean suspended = suspended(id);
            double up = 0, down = 0;
            for (Bar bar : tail(bars(id), 5)) {
                up += Math.max(0, bar.pct());
                down += Math.max(0, -bar.pct());
            }
            double buy = up + down == 0 ? 0.5 : up / (up + down);
            JSONObject row = with("stockid", id);
            row.put("currentprice", last.close);
            row.put("chg", suspended ? 0 : round(last.close - last.pre, 2));
            row.put("pctchg", suspended ? 0 : round(last.pct(), 2));
            row.put("makers", suspended ? "停牌" : makers(state(last.pct())));
            row.put("buy", round(buy, 3));
            row.put("sell", round(1 - buy, 3));
            row.put("status", suspended ? SUSPENDED : 0);
            list.add(row);
        }
        return with("data", list);
    }

    /** Candles newest first, at most count, with the days of a strong move as play days. */
    private JSONObject kLine(JSONObject p, boolean week) {
        List<Bar> list = bars(str(p, "stockid"));
        int count = integer(p, "count");
        if (week) {
            list = weeks(list);
        }
        JSONArray candles = new JSONArray();
        JSONArray play = new JSONArray();
        for (int i = list.size() - 1; i >= 0 && candles.size() < count; i--) {
            Bar bar = list.get(i);
            JSONObject candle = with("transday", bar.day);
            candle.put("open", bar.open);
            candle.put("high", bar.high);
            candle.put("low", bar.low);
            candle.put("close", bar.close);
            candles.add(candle);
            int state = state(week ? bar.pct() / 2 : bar.pct());
            if (Math.abs(state) == 3) {
                JSONObject day = with("day", Long.parseLong(bar.day));
                day.put("conclusion", makers(state));
                play.add(day);
            }
        }
        JSONObject result = with("data", candles);
        result.put("play", play);
        return result;
    }

    /** Weekly candles (Monday to Friday), dated by the last trading day of the week. */
    private static List<Bar> weeks(List<Bar> daily) {
        List<Bar> list = new ArrayList<>();
        LocalDate monday = null;
        Bar week = null;
        for (Bar bar : daily) {
            LocalDate d = LocalDate.parse(dashed(bar.day)).with(DayOfWeek.MONDAY);
            if (!d.equals(monday)) {
                monday = d;
                week = new Bar();
                week.open = bar.open;
                week.pre = bar.pre;
                week.high = bar.high;
                week.low = bar.low;
                list.add(week);
            }
            week.day = bar.day;
            week.close = bar.close;
            week.high = Math.max(week.high, bar.high);
            week.low = Math.min(week.low, bar.low);
        }
        return list;
    }

    private JSONObject udp(JSONObject p) {
        List<Bar> list = bars(str(p, "stockid"));
        String month = str(p, "month");
        JSONArray rows = new JSONArray();
        for (Bar bar : list) {
            if (bar.day.startsWith(month)) {
                JSONObject row = with("tday", bar.day);
                row.put("udp_state", state(bar.pct()));
                rows.add(row);
            }
        }
        return with("data", rows);
    }

    /**
     * Minute points of the last trading day: a seeded path from open to close within the day's
     * range; udp is the change from the previous close in per mille. Empty for a suspended stock.
     */
    private JSONObject realtimeUdp(JSONObject p) {
        JSONArray list = new JSONArray();
        for (String id : ids(p)) {
            JSONArray points = new JSONArray();
            if (!suspended(id)) {
                Bar bar = last(id);
                List<String> minutes = new ArrayList<>();
                for (int m = 9 * 60 + 30; m <= 15 * 60; m++) {
                    if (m <= 11 * 60 + 30 || m >= 13 * 60) {
                        minutes.add(String.format("%02d:%02d:00", m / 60, m % 60));
                    }
                }
                Random random = new Random(stock(id).getLongValue("seed") * 31 + Long.parseLong(bar.day));
                int n = minutes.size();
                double[] walk = new double[n];
                for (int i = 1; i < n; i++) {
                    walk[i] = walk[i - 1] + random.nextGaussian() * bar.open * 0.002;
                }
                for (int i = 0; i < n; i++) {
                    double t = (double) i / (n - 1);
                    double price = bar.open + (bar.close - bar.open) * t + walk[i] - t * walk[n - 1];
                    price = Math.max(bar.low, Math.min(bar.high, price));
                    JSONObject point = with("updatetime", dashed(bar.day) + " " + minutes.get(i));
                    point.put("udp", (int) Math.round((price / bar.pre - 1) * 1000));
                    points.add(point);
                }
            }
            JSONObject row = with("stockid", id);
            row.put("udp", points);
            list.add(row);
        }
        return with("data", list);
    }

    private JSONObject bankerChip(JSONObject p) {
        List<Bar> list = bars(str(p, "stockid"));
        List<Bar> season = tail(list, 60);
        List<Bar> recent = tail(season, 30);
        List<Bar> earlier = season.subList(0, season.size() - recent.size());
        JSONObject seasonJson = with("num", upDays(season));
        seasonJson.put("percent", round(season.get(season.size() - 1).close / season.get(0).pre - 1, 4));
        seasonJson.put("num_rate", rate(upDays(recent), upDays(earlier)));
        seasonJson.put("percent_rate", rate(change(recent), change(earlier)));
        JSONObject result = with("status", 0);
        result.put("day", indicator(tail(list, 5)));
        result.put("month", indicator(tail(list, 20)));
        result.put("season", seasonJson);
        return result;
    }

    private static JSONObject indicator(List<Bar> list) {
        double sum = 0;
        for (Bar bar : list) {
            sum += (bar.high + bar.low + bar.close) / 3;
        }
        JSONObject json = with("costprice", round(sum / list.size(), 2));
        json.put("active_level", activity(list));
        return json;
    }

    private static double change(List<Bar> list) {
        return list.isEmpty() ? 0 : list.get(list.size() - 1).close / list.get(0).pre - 1;
    }

    /** 2 up, 1 down, 0 same. */
    private static int rate(double now, double before) {
        return now > before ? 2 : now < before ? 1 : 0;
    }

    // ---- Fund.* -----------------------------------------------------------------------------

    private JSONObject fundList() {
        String lastDay = days.get(days.size() - 1);
        JSONArray list = new JSONArray();
        for (JSONObject fund : funds.values()) {
            String id = fund.getString("id");
            List<String> dates = new ArrayList<>(values.get(id).keySet());
            double init = fund.getDoubleValue("init");
            double total = values.get(id).get(lastDay);
            double prev = dates.size() > 1 ? values.get(id).get(dates.get(dates.size() - 2)) : init;
            double monthStart = init;
            for (String d : dates) {
                if (d.substring(0, 6).compareTo(lastDay.substring(0, 6)) < 0) {
                    monthStart = values.get(id).get(d);
                }
            }
            String index = fund.getString("index");
            JSONObject compare = with("stockname", stock(index).getString("name"));
            compare.put("pctchg", round(closeOn(index, lastDay) / barOn(index, dates.get(0)).pre - 1, 4));
            JSONObject row = with("fundid", id);
            row.put("fund_name", fund.getString("name"));
            row.put("init_amount", init);
            row.put("amount", round(worth(holdings.get(id), lastDay), 2));
            row.put("day_pctchg", round(total / prev - 1, 4));
            row.put("month_pctchg", round(total / monthStart - 1, 4));
            row.put("net_value", round(total / init, 4));
            row.put("total_amount", round(total, 2));
            row.put("createDate", fund.getString("created"));
            row.put("catergory", fund.getJSONArray("category"));
            row.put("compare_item", compare);
            list.add(row);
        }
        return with("data", list);
    }

    /** Operations older than Operatetime (yyyy-MM-dd HH:mm or HH:mm:ss), newest first. */
    private JSONObject operateRecord(JSONObject p) {
        List<JSONObject> all = records.get(fund(str(p, "Fundid")).getString("id"));
        String before = str(p, "Operatetime");
        if (before.length() == 16) {
            before += ":00";
        }
        int count = integer(p, "Count");
        JSONArray list = new JSONArray();
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            if (all.get(i).getString("updatetime").compareTo(before) < 0) {
                list.add(all.get(i));
            }
        }
        return with("data", list);
    }

    private JSONObject holdStock(JSONObject p) {
        JSONObject fund = fund(str(p, "Fundid"));
        String id = fund.getString("id");
        String lastDay = days.get(days.size() - 1);
        double total = values.get(id).get(lastDay);
        JSONArray list = new JSONArray();
        for (Map.Entry<String, double[]> e : holdings.get(id).entrySet()) {
            String stockId = e.getKey();
            double volume = e.getValue()[0];
            double cost = e.getValue()[1] / volume;
            double price = closeOn(stockId, lastDay);
            JSONObject lastOp = null;
            for (JSONObject record : records.get(id)) {
                if (record.getString("stockid").equals(stockId)) {
                    lastOp = record;
                }
            }
            JSONObject row = with("fund_id", id);
            row.put("stockid", stockId);
            row.put("stockname", stock(stockId).getString("name"));
            row.put("volume", (int) volume);
            row.put("costprice", round(cost, 2));
            row.put("operate", lastOp.getIntValue("operate"));
            row.put("pctchg", round(price / cost - 1, 4));
            row.put("percent", round(volume * price / total, 4));
            row.put("catename", fund.getJSONObject("catename").getString(stockId));
            row.put("currentprice", price);
            row.put("status", suspended(stockId) ? SUSPENDED : 0);
            row.put("updatetime", lastOp.getString("updatetime"));
            list.add(row);
        }
        return with("data", list);
    }

    /** Returns of the fund (seq 1) and of its index (seq 2) since the first day in range. */
    private JSONObject historyPctchg(JSONObject p) {
        JSONObject fund = fund(str(p, "Fundid"));
        String start = str(p, "StartDay");
        String end = str(p, "EndDay");
        String index = fund.getString("index");
        Map<String, Double> value = values.get(fund.getString("id"));
        JSONArray own = new JSONArray();
        JSONArray bench = new JSONArray();
        double base = 0, indexBase = 0;
        for (Map.Entry<String, Double> e : value.entrySet()) {
            String day = e.getKey();
            if (day.compareTo(start) < 0 || day.compareTo(end) > 0) {
                continue;
            }
            if (own.isEmpty()) {
                base = e.getValue();
                indexBase = closeOn(index, day);
            }
            JSONObject point = with("transday", day);
            point.put("pctchg", round(e.getValue() / base - 1, 4));
            own.add(point);
            point = with("transday", day);
            point.put("pctchg", round(closeOn(index, day) / indexBase - 1, 4));
            bench.add(point);
        }
        JSONObject fundLine = with("seq", 1);
        fundLine.put("name", fund.getString("name"));
        fundLine.put("data", own);
        JSONObject indexLine = with("seq", 2);
        indexLine.put("name", stock(index).getString("name"));
        indexLine.put("data", bench);
        JSONArray lines = new JSONArray();
        lines.add(fundLine);
        lines.add(indexLine);
        return with("data", lines);
    }

    /** A fund marked closed refuses new subscribers (status 0). */
    private JSONObject subscribe(JSONObject p) {
        User user = user(str(p, "Userid"));
        JSONObject fund = fund(str(p, "Fundid"));
        String id = fund.getString("id");
        if (!user.subscribes.containsKey(id)) {
            if (fund.getBooleanValue("closed")) {
                return with("status", 0);
            }
            user.subscribes.put(id, LocalDate.now().plusYears(1).toString());
        }
        JSONObject result = with("status", 1);
        result.put("tag", "fund_" + id);
        return result;
    }

    private JSONObject subscribeList(JSONObject p) {
        User user = user(str(p, "Userid"));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : user.subscribes.entrySet()) {
            JSONObject row = with("tag", "fund_" + e.getKey());
            row.put("fundid", e.getKey());
            row.put("expiration_date", e.getValue());
            list.add(row);
        }
        return with("data", list);
    }

    private JSONObject cancelSubscribe(JSONObject p) {
        User user = user(str(p, "Userid"));
        String id = fund(str(p, "Fundid")).getString("id");
        return with("status", user.subscribes.remove(id) != null ? 1 : 0);
    }

    // ---- Banner and Story -------------------------------------------------------------------

    private JSONObject banners(JSONObject p) {
        str(p, "Size");
        String name = str(p, "Name");
        JSONArray list = new JSONArray();
        JSONArray banners = data.getJSONObject("banners").getJSONArray(name);
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                JSONObject row = with("imageurl", HOST_RES + bannerPath(name, i));
                row.put("url", banners.getJSONObject(i).getString("url"));
                list.add(row);
            }
        }
        return with("data", list);
    }

    /** The newest stories published before publishtime ("" = now), at most count. */
    private JSONObject stories(JSONObject p) {
        String before = str(p, "publishtime");
        int count = integer(p, "count");
        List<JSONObject> all = objects(data.getJSONArray("stories"));
        Collections.sort(all, (a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONArray list = new JSONArray();
        for (JSONObject story : all) {
            if (list.size() < count && (before.isEmpty() || story.getString("time").compareTo(before) < 0)) {
                JSONObject row = with("title", story.getString("title"));
                row.put("content", story.getString("url"));
                row.put("publishtime", story.getString("time"));
                list.add(row);
            }
        }
        return with("data", list);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static String str(JSONObject p, String key) {
        String value = p.getString(key);
        if (value == null) {
            throw new RpcError(NO_PARAM, "missing " + key);
        }
        return value.trim();
    }

    private static int integer(JSONObject p, String key) {
        str(p, key);
        return p.getIntValue(key);
    }

    /** The stockid param: an array of ids (a single id is accepted too); unknown ids are skipped. */
    private List<String> ids(JSONObject p) {
        str(p, "stockid");
        Object value = p.get("stockid");
        List<String> list = new ArrayList<>();
        for (Object id : value instanceof JSONArray ? (JSONArray) value : Collections.singletonList(value)) {
            if (stocks.containsKey(String.valueOf(id))) {
                list.add(String.valueOf(id));
            }
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject with(String key, Object value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    private static String toDay(String dateTime) {
        return dateTime.substring(0, 10).replace("-", "");
    }

    private static String dashed(String day) {
        return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6, 8);
    }

    private static String bannerPath(String name, int i) {
        return "/banner/" + name + "-" + i + ".png";
    }

    /** A plain 600x200 banner of one colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
