/*
 * Copies the route extras from a ParentModuleFloorPageActivity's launch intent into its public
 * fields. inject casts the target, reads each extra by its field name, and writes the result
 * straight into the matching field. It also looks up the router's SerializationService before
 * reading the extras.
 */
package com.mivarex.bsamagent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Fills the activity's route parameters from its intent extras.
public class ParentModuleFloorPageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a ParentModuleFloorPageActivity, or this cast throws
        // ClassCastException.
        ParentModuleFloorPageActivity substitute = (ParentModuleFloorPageActivity) target;
        substitute.subFrom = substitute.getIntent().getStringExtra("subFrom");
        // Each int extra falls back to the field's current value, so a missing "homeId" leaves the
        // initializer's -1 in place.
        substitute.homeId = substitute.getIntent().getIntExtra("homeId", substitute.homeId);
        substitute.homeName = substitute.getIntent().getStringExtra("homeName");
        substitute.modelContentName = substitute.getIntent().getStringExtra("modelContentName");
        substitute.modelContentId =
            substitute.getIntent().getIntExtra("modelContentId", substitute.modelContentId);
        substitute.jumpContentType =
            substitute.getIntent().getIntExtra("jumpContentType", substitute.jumpContentType);
        substitute.jumpContentId =
            substitute.getIntent().getIntExtra("jumpContentId", substitute.jumpContentId);
        substitute.modelType = substitute.getIntent().getIntExtra("modelType", substitute.modelType);
        substitute.collectionId =
            substitute.getIntent().getIntExtra("collectionId", substitute.collectionId);

        substitute.listPageName = substitute.getIntent().getStringExtra("listPageName");
        // A missing "listResourceId" keeps the activity's default of 1, not -1 like the other int
        // fields.
        substitute.listResourceId =
            substitute.getIntent().getIntExtra("listResourceId", substitute.listResourceId);
        substitute.listFloorPageType =
            substitute.getIntent().getIntExtra("listFloorPageType", substitute.listFloorPageType);

    }
}
