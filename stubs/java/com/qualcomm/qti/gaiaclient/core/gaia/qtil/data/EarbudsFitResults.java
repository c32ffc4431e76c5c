// Stand-in for the Qualcomm GAIA client SDK (not served): the fit of both earbuds from one fit test.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

import java.util.EnumMap;
import java.util.Map;

public class EarbudsFitResults {
    private final Map<EarbudPosition, FitStatus> results = new EnumMap<>(EarbudPosition.class);

    public EarbudsFitResults(FitStatus left, FitStatus right) {
        results.put(EarbudPosition.LEFT, left);
        results.put(EarbudPosition.RIGHT, right);
    }

    public FitStatus getFitStatus(EarbudPosition position) {
        return results.get(position);
    }

    @Override
    public String toString() {
        return "EarbudsFitResults" + results;
    }
}
