package com.brilaria.yumi.apps.utils;

import com.brilaria.yumi.entity.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the screens; the shared ones (isEmpty, md5, ...) are tools.StringUtil's.
 */
public class StringUtil extends com.brilaria.yumi.tools.StringUtil {

    /** A JSON array text as a list of cls; empty for an empty text. */
    public static <T> List<T> JsonTolist(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /** Amount with two decimals, as forNumber. */
    public static String doubleToString(double number) {
        return forNumber(number);
    }

    /** The items joined by ",": the form of the quotation codes and saved columns. */
    public static String listToString(List<String> list) {
        return join(list, ",");
    }

    /** The items one per line of HTML text (joined by "<br>"). */
    public static String listToString2(List<String> list) {
        return join(list, "<br>");
    }

    /** The quotation codes of the products, "exchangeCode_code" joined by ",". */
    public static String getCodeSpecial2(List<Optional> optionals) {
        List<String> codes = new ArrayList<>();
        for (Optional optional : optionals) {
            codes.add(optional.getExchangeCode() + "_" + optional.getCode());
        }
        return listToString(codes);
    }

    private static String join(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
