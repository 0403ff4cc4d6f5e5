package tfks.server;

import com.google.gson.JsonObject;

/** Operations of no particular area: the app version (data/versions.json). */
class Misc {
    static void add(Server s) {
        s.op("QueryLastAppVersion", false, c -> {
            JsonObject v = State.find(c.state.list("versions"), "platform", c.need("platform"));
            if (v == null) throw Call.fail("没有该平台的版本信息");
            return v;
        });
    }
}
