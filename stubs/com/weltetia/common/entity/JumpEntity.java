// Stand-in for the vendor SDK's JumpEntity: the jump carried by the module's data, e.g.
// {"des": "brand", "params": {"themeId": "t1", "innerIndex": 0}, "srv": "..."}.
// des names the destination (see JumpUtil), params are its arguments, and srv is a tracking
// value that the module only passes to analytics.
package com.weltetia.common.entity;

import java.util.Map;

public class JumpEntity {
    public String des;
    public Map<String, Object> params;
    public String srv;

    public JumpEntity() {
    }

    @Override
    public String toString() {
        return "JumpEntity{des=" + this.des + ", params=" + this.params + ", srv=" + this.srv + "}";
    }
}
