/*
 * Base request carrying one int unit time; subclasses extend toSb by appending their own key:value
 * pairs after it.
 */
package ft.req;

public class FtReq {
    public final int getUnitTime(){
        return unitTime;
    }
    public final void setUnitTime(int time){
        unitTime = time;
    }
    public StringBuilder toSb(){
        StringBuilder ret = new StringBuilder();
        ret.append("unittime:").append(unitTime);
        return ret;
    }
    protected int unitTime = 0;
}
