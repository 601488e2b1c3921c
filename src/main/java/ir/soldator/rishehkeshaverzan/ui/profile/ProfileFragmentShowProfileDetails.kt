/*
 * Copies fullName, fatherName, mobileNumber and nationalCode into their profile text views,
 * showing "-" for any value that is null or empty.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

internal fun ProfileFragment.showProfileDetails() {
    // A string of only spaces is not empty, so it is shown as it is rather than as a dash; the
    // same holds for the three checks below.
    if (fullName.isNullOrEmpty().not()) {
        binding.containerFragment.fullName.text = fullName
    } else {
        binding.containerFragment.fullName.text = "-"
    }
    if (fatherName.isNullOrEmpty().not()) {
        binding.containerFragment.fatherName.text = fatherName
    } else {
        binding.containerFragment.fatherName.text = "-"
    }
    if (mobileNumber.isNullOrEmpty().not()) {
        binding.containerFragment.mobileNumber.text = mobileNumber
    } else {
        binding.containerFragment.mobileNumber.text = "-"
    }
    if (nationalCode.isNullOrEmpty().not()) {
        binding.containerFragment.nationalCode.text = nationalCode
    } else {
        binding.containerFragment.nationalCode.text = "-"
    }
}
