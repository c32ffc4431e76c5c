/*
 * Maps spoken text to a VoiceAssistantTask by checking it against every keyword in tasksByKeyword.
 * A strategy-1 task whose keyword occurs inside the input wins at once. Otherwise the highest
 * edit-distance similarity of at least 0.5 wins, and ties go to the key seen first in HashMap
 * iteration order. Null or empty input, or no qualifying key, gives null.
 */
package rabbit;

import com.selviro.ai.data.VoiceAssistantTask;

import java.util.HashMap;
import java.util.Map;

public final class VoiceAssistantTaskMatcher {
    public final HashMap<String, VoiceAssistantTask> tasksByKeyword = new HashMap<>();

    public VoiceAssistantTask findBestTask(String inputString) {
        if (lion.StringUtils.isNullOrEmpty(inputString)) {
            return null;
        }

        float score = 0.0f;
        VoiceAssistantTask result = null;
        for (Map.Entry<String, VoiceAssistantTask> entry : tasksByKeyword.entrySet()) {
            VoiceAssistantTask tempTask = entry.getValue();
            if (inputString.contains(entry.getKey())) {
                // A keyword found inside the input but with another strategy falls through to
                // whole-string scoring, where long input scores low: "turn on light" vs "light"
                // has distance 8, giving 1 - 8/13 ≈ 0.38, below 0.5.
                if (tempTask.getStrategy() == 1) {
                    result = tempTask;
                    break;
                }
            }

            float temp = similarity(inputString, entry.getKey());
            if (temp > score && temp >= 0.5) {
                score = temp;
                result = tempTask;
            }
            pig.AiLogger.logDebug("VoiceAssistantTaskManager", "keyStr = " + inputString + " targetStr " + entry.getKey() + " tempSimilarity " + temp);
        }
        return result;
    }


    // 基于编辑距离计算两个字符串的相似度
    private static float similarity(String source, String target) {
        if (source == null || target == null) {
            return 0.0f;
        }
        // dp[i][j] is the edit distance between the first i chars of source and the first j of
        // target, with the first row and column counting pure inserts or deletes. Score = 1 -
        // distance / longer length, e.g. "light" vs "night": 1 - 1/5 = 0.8.
        int m = source.length();
        int n = target.length();
        int[][] dp = new int[m + 1][n + 1];

        for (int i = 0; i <= m; i++) {
            dp[i][0] = i;
        }
        for (int j = 0; j <= n; j++) {
            dp[0][j] = j;
        }

        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n; j++) {
                char ch1 = source.charAt(i - 1);
                char ch2 = target.charAt(j - 1);

                int cost = (ch1 == ch2) ? 0 : 1;
                int deleteCost = dp[i - 1][j] + 1;
                int insertCost = dp[i][j - 1] + 1;
                int substituteCost = dp[i - 1][j - 1] + cost;
                int minCost = Integer.MAX_VALUE;

                int[] costArray = new int[]{deleteCost, insertCost, substituteCost};
                for (int cost2 : costArray) {
                    if (minCost > cost2) {
                        minCost = cost2;
                    }
                }
                dp[i][j] = minCost;
            }
        }
        int similarity = dp[m][n];
        float temp = 1.0f - (float) similarity / Math.max(source.length(), target.length());
        System.out.println("相似度：" + temp);
        return temp;
    }
}
