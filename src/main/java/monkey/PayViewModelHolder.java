/*
 * Holds one AuthPayViewModel reference so callbacks such as OrderPayCallback can reach it.
 */
package monkey;

public final class PayViewModelHolder {
    public final AuthPayViewModel viewModel;

    public PayViewModelHolder(AuthPayViewModel authPayViewModel) {
        this.viewModel = authPayViewModel;
    }
}
