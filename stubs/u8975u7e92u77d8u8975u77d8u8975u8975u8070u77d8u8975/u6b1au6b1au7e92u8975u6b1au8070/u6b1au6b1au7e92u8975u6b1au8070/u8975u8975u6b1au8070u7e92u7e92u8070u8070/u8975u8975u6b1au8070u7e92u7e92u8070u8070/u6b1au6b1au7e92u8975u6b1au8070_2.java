// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public class u6b1au6b1au7e92u8975u6b1au8070_2 {
    public static String 襵襵欚聰纒纒聰聰(byte[] data, int key) {
        return "u6b1au6b1au7e92u8975u6b1au8070_2_" + key;
    }
}
