/*
 * Parses a reply's JSON envelope into the protected fields, then copies the Body into the public
 * fields of the runtime class by reflection, matching JSON keys to field names exactly. convert
 * recurses into lists, maps and nested objects. A subclass therefore declares the shape of its
 * reply only through the names and types of its public fields.
 */
package com.fentenix.pay.mobile.protocol.response;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;

/**
 * Base of the payment server's replies: {"CommandID","MsgID","RetCode","ErrorMsg","SessionID","Body"}.
 * parse() fills the envelope and the public fields of the subclass from the Body, by name.
 */
public class BaseResponse {
    protected int commandId;
    protected int retCode;
    public String retMsg;
    public String errorMessage;
    public int resultType;
    protected String sessionId;

    /**
     * Every code accessor here works on retCode, and every message getter returns retMsg.
     */
    public int getRetCode() { return retCode; }
    public int getCode() { return retCode; }
    public int getResultCode() { return retCode; }
    public void setRetCode(int code) { retCode = code; }
    public void setCode(int code) { retCode = code; }
    public String getRetMsg() { return retMsg; }
    public String getResultMsg() { return retMsg; }
    public String getMessage() { return retMsg; }
    public String getErrorMsg() { return retMsg; }
    public int getCommandId() { return commandId; }
    public void setCommandId(int id) { commandId = id; }
    public String getSessionId() { return sessionId; }

    public void parse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        commandId = json.optInt("CommandID");
        retCode = json.optInt("RetCode");
        // A missing ErrorMsg leaves both message fields null; a missing CommandID or RetCode reads
        // as 0.
        retMsg = errorMessage = json.optString("ErrorMsg", null);
        resultType = commandId == 0x8000 ? 0x8000 : 0;
        sessionId = json.optString("SessionID", null);
        JSONObject body = json.optJSONObject("Body");
        // A Body that is absent or not an object leaves the public fields at their declared
        // defaults.
        if (body != null) bind(this, body);
    }

    static void bind(Object target, JSONObject json) throws Exception {
        // getFields lists public fields only, inherited ones included, so a Body key such as
        // retMsg or resultType overwrites the envelope value.
        for (Field f : target.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || json.isNull(f.getName())) continue;
            f.set(target, convert(json.get(f.getName()), f.getType(), f.getGenericType()));
        }
        if (target instanceof PayTypeInfo) ((PayTypeInfo) target).setType(((PayTypeInfo) target).type);
    }

    private static Object convert(Object v, Class<?> type, Type generic) throws Exception {
        // A number such as 3.7 is truncated to 3. A string such as "12" is parsed, and a
        // non-numeric one throws out of parse.
        if (type == int.class) return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
        if (type == String.class) return String.valueOf(v);
        Type[] args = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments() : new Type[0];
        if (List.class.isAssignableFrom(type)) {
            JSONArray arr = (JSONArray) v;
            // The element class comes from the field's generic type: List<FeeInfo> builds one
            // FeeInfo per array item, and a raw List holds strings.
            Class<?> el = args.length > 0 ? (Class<?>) args[0] : String.class;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < arr.length(); i++) list.add(convert(arr.get(i), el, el));
            return list;
        }
        if (Map.class.isAssignableFrom(type)) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> map = new HashMap<String, Object>();
            for (Iterator<String> it = o.keys(); it.hasNext();) {
                String k = it.next();
                Object e = o.get(k);
                // Map values become strings, except arrays, which become lists of strings.
                map.put(k, e instanceof JSONArray ? convert(e, List.class, null) : String.valueOf(e));
            }
            return map;
        }
        // Any other field type is built with its public no-argument constructor and filled from a
        // nested JSON object; a value of another kind throws ClassCastException.
        Object o = type.newInstance();
        bind(o, (JSONObject) v);
        return o;
    }
}
