/*
 * Copies GameListActivity's launch intent extras into its fields when ARouter calls inject with
 * the activity instance. It first fetches the SerializationService, then reads title, feedId,
 * subFrom and collectionId, and reads the parcelable stored under key "param" into preParam.
 */
package com.mivarex.bsamagent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
public class GameListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GameListActivity substitute = (GameListActivity) object;
        substitute.title = substitute.getIntent().getStringExtra("title");
        // Int extras use the field's current value as the default, so an absent key keeps the
        // Kotlin initializer; for example, feedId stays 0.
        substitute.feedId = substitute.getIntent().getIntExtra("feedId", substitute.feedId);
        substitute.subFrom = substitute.getIntent().getStringExtra("subFrom");
        substitute.collectionId = substitute.getIntent().getIntExtra("collectionId", substitute.collectionId);
        substitute.preParam = (AnalyticsExposureClickEntity) substitute.getIntent().getParcelableExtra("param");
    }
}
