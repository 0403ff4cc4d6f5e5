package tfks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static tfks.server.Classes.one;
import static tfks.server.Classes.str;

/**
 * Regions (data/cities.json: {id, name, parent ("" for a province), district}) and schools
 * (data/schools.json: {schoolId, schoolName, city, district}); the teacher's school.
 */
class Schools {
    static void add(Server s) {
        // cities (not provinces) whose name holds the text or is held in it: "北京" and "北京市" both find 北京市
        s.op("ListCityByName", true, c -> {
            String name = c.need("name");
            JsonArray items = new JsonArray();
            for (JsonElement e : c.state.list("cities")) {
                String n = str(e.getAsJsonObject(), "name");
                if (!str(e.getAsJsonObject(), "parent").isEmpty() && (n.contains(name) || name.contains(n))) items.add(e);
            }
            return one("items", items);
        });
        // the children of a region; without a parent, the provinces
        s.op("QueryCity", true, c -> {
            String parent = c.str("parent");
            JsonArray items = new JsonArray();
            for (JsonElement e : c.state.list("cities")) {
                if (str(e.getAsJsonObject(), "parent").equals(parent == null ? "" : parent)) items.add(e);
            }
            return one("items", items);
        });
        // the schools of a city, of one district of it when areaName is given
        s.op("QuerySchoolByCityName", true, c -> {
            String city = c.need("cityName");
            String area = c.str("areaName");
            JsonArray schools = new JsonArray();
            for (JsonElement e : c.state.list("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (str(school, "city").equals(city) && (area == null || area.equals(str(school, "district")))) {
                    schools.add(out(c, school));
                }
            }
            return one("schools", schools);
        });
        s.op("ListSchoolByName", true, c -> {
            String name = c.need("schoolName");
            JsonArray schools = new JsonArray();
            for (JsonElement e : c.state.list("schools")) {
                if (str(e.getAsJsonObject(), "schoolName").contains(name)) schools.add(out(c, e.getAsJsonObject()));
            }
            return one("schools", schools);
        });
        // a teacher who still teaches in a class keeps the school
        s.op("SetTeacherSchool", true, c -> {
            JsonObject school = State.find(c.state.list("schools"), "schoolId", c.need("schoolId"));
            if (school == null) throw Call.fail("学校不存在");
            if (!Classes.mine(c).isEmpty() && !str(school, "schoolId").equals(str(c.teacher, "schoolId"))) {
                throw Call.fail("你还在本校班级任教，请解除班级关系后，再来修改学校！");
            }
            c.teacher.addProperty("schoolId", str(school, "schoolId"));
            c.teacher.addProperty("schoolName", str(school, "schoolName"));
            return null;
        });
        s.op("QueryTeacherExistsClazz", true, c -> one("exists", !Classes.mine(c).isEmpty()));
    }

    /** A school as the school list reads it, with the count of its classes. */
    private static JsonObject out(Call c, JsonObject school) {
        int count = 0;
        for (JsonElement e : c.state.list("clazzs")) {
            if (str(e.getAsJsonObject(), "schoolId").equals(str(school, "schoolId"))) count++;
        }
        JsonObject o = one("schoolId", str(school, "schoolId"));
        o.addProperty("schoolName", str(school, "schoolName"));
        o.addProperty("clazzCount", String.valueOf(count));
        return o;
    }
}
