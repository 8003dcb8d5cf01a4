package StringTable.Impl.Common.data.xml;

import java.util.HashMap;

public class AdManager2 {

    public AdManager2(HashMap<String, String> client) {
    }

}
