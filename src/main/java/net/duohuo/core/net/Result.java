package net.duohuo.core.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The server's answer {"success", "msg", "data"}; a failed connection is a Result that is not a success. */
public class Result {
    final JSONObject json;

    Result(String body) {
        json = JSON.parseObject(body);
    }

    /**
     * No "success" key, so success() is false; msg carries the exception's message.
     */
    Result(Exception e) {
        json = new JSONObject();
        json.put("msg", "网络错误:" + e.getMessage());
    }

    public boolean success() {
        // A missing or null "success" reads as false.
        return json.getBooleanValue("success");
    }

    public String msg() {
        return json.getString("msg");
    }

    public String get(String key) {
        return json.getString(key);
    }

    public JSONObject getData() {
        return json.getJSONObject("data");
    }
}
