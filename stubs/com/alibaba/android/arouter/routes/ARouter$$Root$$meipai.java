// Stand-in for the route table that ARouter's compiler makes for the plugin: its settings page.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.unionyy.mobile.meipai.PluginPageActivity;
import java.util.Map;

public class ARouter$$Root$$meipai implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("PersonalCenter", PersonalCenter.class);
    }

    /**
     * Nested here, whereas ARouter's compiler writes each group as a separate class.
     */
    public static class PersonalCenter implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/PersonalCenter/Setting", RouteMeta.build(RouteType.ACTIVITY, PluginPageActivity.class,
                    "/PersonalCenter/Setting", "PersonalCenter", null, -1, Integer.MIN_VALUE));
        }
    }
}
