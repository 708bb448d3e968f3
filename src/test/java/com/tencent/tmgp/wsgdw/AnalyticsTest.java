/*
 * Checks how tokendata turns the game's string arguments into analytics calls, by reading the
 * lines those calls log under the TalkingData tag. The log is cleared before each test, so
 * recorded and last see only the current test's lines, in call order.
 */
package com.tencent.tmgp.wsgdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private static List<String> recorded() {
        return ShadowLog.getLogsForTag("TalkingData").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String last() {
        List<String> logs = recorded();
        // Needs at least one logged line, or get throws IndexOutOfBoundsException.
        return logs.get(logs.size() - 1);
    }

    @Test
    public void gameCallsAreRecordedAsTokendataConvertsThem() throws Exception {
        tokendata.setAccount("player-1");
        tokendata.setAccountType(3);
        tokendata.setGender(0);
        tokendata.setLevel(12);
        tokendata.onChargeRequest("o1", "gem60", "6.0", "CNY", "60", "wx");
        tokendata.onEvent("click", "{\"btn\":\"shop\"}");
        // Each account line prints the whole account, so these lines show that tokendata keeps the
        // account from setAccount. Type 3 becomes TYPE3 and stays on later lines, gender 0 becomes
        // FEMALE, level 12 arrives as an int and the unset age reads 0. Charge amounts come back
        // as doubles, so 60 becomes 60.0, and the JSON body becomes a map.
        assertEquals(List.of(
                "setAccount account=player-1 type=null name=null gender=null age=0 server=null level=0",
                "setAccountType account=player-1 type=TYPE3 name=null gender=null age=0 server=null level=0",
                "setGender account=player-1 type=TYPE3 name=null gender=FEMALE age=0 server=null level=0",
                "setLevel account=player-1 type=TYPE3 name=null gender=FEMALE age=0 server=null level=12",
                "onChargeRequest o1 gem60 6.0 CNY 60.0 wx",
                "onEvent click {btn=shop}"), recorded());
    }

    @Test
    public void accountTypesAndGendersMapByNumber() {
        tokendata.setAccount("player-2");
        // Numbers 1 to 9 map in order to TYPE1 to TYPE9; the spaces on both sides make each check
        // match one whole field.
        for (int type = 1; type <= 9; type++) {
            tokendata.setAccountType(type);
            assertTrue(last().contains(" type=TYPE" + type + " "));
        }
        tokendata.setGender(1);
        assertTrue(last().contains(" gender=MALE "));
    }

    @Test
    public void itemAndCurrencyNumbersAreParsed() throws Exception {
        tokendata.onPurchase("sword", "2", "15.5");
        assertEquals("onPurchase sword 2 15.5", last());
        tokendata.onUse("potion", "3");
        assertEquals("onUse potion 3", last());
        tokendata.onReward("25", "daily");
        assertEquals("onReward 25.0 daily", last());
    }

    @Test(expected = JSONException.class)
    public void eventBodyThatIsNotJsonIsRefused() throws Exception {
        // The event body must be JSON; plain key=value text makes tokendata throw JSONException.
        tokendata.onEvent("click", "btn=shop");
    }
}
