// Stand-in for Luban's CompressionPredicate (top.zibin.luban).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
