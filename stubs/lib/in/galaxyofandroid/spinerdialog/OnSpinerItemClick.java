// Stand-in for the spinner dialog library's item callback (in.galaxyofandroid.spinerdialog).
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
