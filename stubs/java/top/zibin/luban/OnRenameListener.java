// Stand-in for Luban's OnRenameListener (top.zibin.luban).
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
