// Stand-in for the app backend's mall endpoints (mall/index, mall/goods/detail, order/detail): a small catalogue.
package com.welvatec.safetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MallEndpoints {

    private static final String[][] GOODS = {
            // id, name, brief, retail price, counter price
            {"1181000", "智能骑行头盔 S1", "LED 尾灯 · 蓝牙对讲", "599", "699"},
            {"1181001", "智能骑行头盔 S2", "碰撞报警 · 语音导航", "899", "999"},
            {"1181002", "头盔内衬", "透气可拆洗", "59", "79"},
    };
    private static final String[] COLOURS = {"黑色", "白色"};
    private static final String[] SIZES = {"M", "L"};

    private final AppServer s;

    MallEndpoints(AppServer server) {
        s = server;
        s.route("GET", "mall/index", call -> {
            JsonArray banner = new JsonArray();
            for (int i = 0; i < 2; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("id", i + 1);
                b.addProperty("name", GOODS[i][1]);
                b.addProperty("link", GOODS[i][0]);
                b.addProperty("url", picture("banner" + i));
                b.addProperty("content", GOODS[i][2]);
                b.addProperty("position", 1);
                b.addProperty("enabled", true);
                b.addProperty("deleted", false);
                banner.add(b);
            }
            JsonArray goods = new JsonArray();
            for (String[] g : GOODS) {
                JsonObject item = summary(g);
                item.addProperty("shareUrl", "");
                goods.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("banner", banner);
            data.add("newGoodsList", goods);
            return data;
        });
        s.route("GET", "mall/goods/detail", call -> {
            String id = String.valueOf(call.num("id"));
            for (String[] g : GOODS) {
                if (g[0].equals(id)) {
                    return detail(g);
                }
            }
            throw new AppServer.Reply(AppServer.BAD_VALUE, "商品不存在");
        });
        s.route("*", "order/detail", call -> {
            call.user();
            call.str("orderId");
            throw new AppServer.Reply(AppServer.BAD_VALUE, "订单不存在");
        });
    }

    private String picture(String name) {
        return s.url() + UploadEndpoints.FETCH + name + ".png";
    }

    private JsonObject summary(String[] g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Integer.parseInt(g[0]));
        item.addProperty("name", g[1]);
        item.addProperty("brief", g[2]);
        item.addProperty("picUrl", picture("goods" + g[0]));
        item.addProperty("retailPrice", Double.parseDouble(g[3]));
        item.addProperty("counterPrice", Double.parseDouble(g[4]));
        item.addProperty("isHot", g == GOODS[0]);
        item.addProperty("isNew", true);
        return item;
    }

    private JsonObject detail(String[] g) {
        int goodsId = Integer.parseInt(g[0]);
        JsonObject info = summary(g);
        JsonArray gallery = new JsonArray();
        gallery.add(picture("goods" + g[0]));
        gallery.add(picture("banner0"));
        info.add("gallery", gallery);
        info.addProperty("isOnSale", true);
        info.addProperty("detail", g[2]);
        info.addProperty("unit", "件");
        info.addProperty("goodsSn", g[0]);
        info.addProperty("keywords", "头盔");
        info.addProperty("brandId", 1);
        info.addProperty("categoryId", 1);
        info.addProperty("sortOrder", 1);
        info.addProperty("deleted", false);
        JsonArray specs = new JsonArray();
        specs.add(spec(goodsId, "颜色", COLOURS));
        specs.add(spec(goodsId, "尺寸", SIZES));
        JsonArray products = new JsonArray();
        for (String colour : COLOURS) {
            for (String size : SIZES) {
                JsonObject p = new JsonObject();
                p.addProperty("id", s.ids.incrementAndGet());
                p.addProperty("goodsId", goodsId);
                p.addProperty("number", 100);
                p.addProperty("price", Double.parseDouble(g[3]));
                JsonArray values = new JsonArray();
                values.add(colour);
                values.add(size);
                p.add("specifications", values);
                p.addProperty("url", picture("goods" + g[0]));
                p.addProperty("deleted", false);
                products.add(p);
            }
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("productList", products);
        data.add("specificationList", specs);
        return data;
    }

    private JsonObject spec(int goodsId, String name, String[] values) {
        JsonArray list = new JsonArray();
        for (String v : values) {
            JsonObject value = new JsonObject();
            value.addProperty("id", s.ids.incrementAndGet());
            value.addProperty("goodsId", goodsId);
            value.addProperty("specification", name);
            value.addProperty("value", v);
            value.addProperty("picUrl", "");
            value.addProperty("deleted", false);
            list.add(value);
        }
        JsonObject spec = new JsonObject();
        spec.addProperty("name", name);
        spec.add("valueList", list);
        return spec;
    }
}
