package de.TELVORIO.HumanDesignOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ChartUtils;
import unnamed.OpenHelper;
import unnamed.jx;
import unnamed.EmptyOpenDelegate;

public final class CustomInfoDatabase_Impl extends CustomInfoDatabase {
    public static final int DEFAULT_VERSION = 0;

    @Override
    public final EmptyOpenDelegate e() {
        // A new helper is built on every call, and nothing is cached here.
        return new OpenHelper(this);
    }

    @Override
    public final jx d() {
        HashMap map = new HashMap(0);
        // Both maps start empty, and "custom_db" is the only name given.
        return new jx(this, map, new HashMap(0), "custom_db");
    }

    @Override
    public final Set k() {
        return new HashSet();
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Map m() {
        HashMap map = new HashMap();
        // ChartUtils is the only key, mapped to the immutable empty list.
        map.put(ChartUtils.class, Collections.EMPTY_LIST);
        return map;
    }
}
