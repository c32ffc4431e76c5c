package com.mivarex.bsamagent.profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/** Copies the route extras into the fields of {@link UserProfileActivity}. */
public class UserProfileActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes the target is always a UserProfileActivity.
        UserProfileActivity substitute = (UserProfileActivity) target;
        // These values replace the empty defaults when present. getStringExtra yields null when an
        // extra is absent.
        String unionId = substitute.getIntent().getStringExtra("unionId");
        if (unionId != null) {
            substitute.unionId = unionId;
        }
        String subFrom = substitute.getIntent().getStringExtra("subFrom");
        if (subFrom != null) {
            substitute.subFrom = subFrom;
        }
    }
}
