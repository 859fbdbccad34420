/*
 * Holds the app's display texts as static String fields, with a Vietnamese block first and an
 * English block after the English marker. Callers read a field directly, because the class has no
 * methods or lookup. Choosing between the two blocks is left to the reading code. Nothing links a
 * Vietnamese field to its English partner except matching meaning and a broadly matching order.
 * Many values are fragments meant to be joined with a number, word or package name, so their
 * leading and trailing spaces and punctuation are part of how they are used. Every field is a
 * plain literal that refers to no other field, so the order in which they are initialized does not
 * affect any value.
 */
package app.main;

/**
 * StringIds.java : Define and manage strings to display in different languages.
 */
public final class StringIds {
    /**
     * Every field is static and not final, so an assignment anywhere replaces the text for every
     * later reader, and nothing keeps a Vietnamese field and its English counterpart in step.
     * Vietnamese texts come first and English ones follow the English marker. They pair by
     * meaning, not by a naming pattern: ScanLabel goes with ScanEn and Update with UpdatesEn. The
     * literals contain non-ASCII characters, so the file must be compiled as UTF-8 or they come
     * out garbled. Version holds the whole label, including the word, not just the number.
     */
    public static String Version = "Version 3.0.1.0";
    /**
     * The brand word is also spelled out literally inside many other texts, such as
     * VirusOnSdCardMsg, ReceivedNotice and the colon-prefixed replies. Assigning a new value here
     * changes none of those copies; each one has to be edited on its own.
     */
    public static String Brand = "Acme";
    /**
     * Same text as AppTitle and the English-side ProductName, but each is its own field.
     * NewerVersionPrompt, AlreadyNewerMsg and SmsManagerInstalledMsg also embed the product name
     * as part of their own literals, so renaming the product means editing every one of these.
     */
    public static String AppName = "Acme Phone Guard";
    private static String AppTitle = "Acme Phone Guard";

    /**
     * Pairs with ScanEn. It is kept apart from VirusScan and VirusScanAction, which share one
     * text, so the short menu word can be reworded without touching the longer action labels.
     */
    public static String ScanLabel = "Quét";
    public static String VirusScan = "Quét virus";
    public static String Settings = "Cài đặt";
    public static String ScanScheduleSet = "Đặt lịch quét";
    public static String Update = "Cập nhật";
    public static String Log = "Nhật ký";

    public static String ScanOptions = "Tùy chọn quét:";
    /**
     * FullScan, InstalledAppsScan and SdCardScan are the three choices under ScanOptions and pair
     * with FullScanEn, InstalledScanEn and SdScanEn. The English forms add "only" to the last two,
     * so a change in meaning has to be worded in each language separately.
     */
    public static String FullScan = "Quét toàn bộ";
    public static String InstalledAppsScan = "Quét các ứng dụng đã cài đặt";
    public static String SdCardScan = "Quét thẻ nhớ";
    public static String VirusScanAction = "Quét virus";

    public static String DisinfectVirus = "Diệt virus";

    /**
     * NoSchedule, Daily and Weekly are the three schedule choices and pair, in the same order,
     * with DisableScheduleEn, DailyEn and WeeklyEn. The weekly case is where the day texts further
     * down come into play.
     */
    public static String NoSchedule = "Không đặt lịch quét";
    public static String Daily = "Hàng ngày";
    public static String Weekly = "Hàng tuần";
    private static String NextScanLabel = "Lần quét tiếp theo: ";

    /**
     * BlockSpam pairs with BlockEn. CallSmsHint is written with Latin letters even in this block,
     * and its English partner CallSmsEn uses "&" and has no parentheses. A shared change to how
     * the channels are named therefore has to be made in both fields.
     */
    public static String BlockSpam = "Chặn spam";
    public static String CallSmsHint = "(Call/SMS)";
    public static String Blacklist = "Danh sách đen";
    public static String Whitelist = "Danh sách trắng";
    public static String ContentBlock = "Chặn theo nội dung";
    public static String TimeBlock = "Chặn theo thời gian";
    public static String BlockLog = "Nhật ký chặn";

    /**
     * Ends in a space so an appended value stands apart from the colon. DefinitionsLabel,
     * DetectedLabel, DisinfectedLabel and TotalFilesScanned do the same. Labels ending in a bare
     * colon, such as ScanOptions, have no space.
     */
    public static String LastUpdateLabel = "Lần cập nhật cuối: ";
    public static String DefinitionsLabel = "Số mẫu: ";
    public static String AutoUpdate = "Tự động cập nhật";
    /**
     * Pairs with UpdateWifiEn. AutoUpdate and this text are two separate option labels, so each
     * can be reworded without affecting the other.
     */
    public static String UpdateOnWifiOnly = "Chỉ cập nhật khi có wifi";
    /**
     * Same text as Update, but a separate field, so either can be reworded without affecting the
     * other. Blacklist and BlacklistTitle, Whitelist and WhitelistTitle, and BlockSms and
     * BlockSmsOption pair the same way.
     */
    public static String UpdateAction = "Cập nhật";

    public static String Advanced = "Nâng cao";
    public static String BlockedCalls = "Cuộc gọi bị chặn";
    public static String BlockedMessages = "Tin nhắn bị chặn";
    /**
     * VirusOnSdCardMsg and VirusAppMsg both begin with the brand word as plain text, not built
     * from Brand. Their English partners are VirusSdCardEn and VirusDeviceEn.
     */
    public static String VirusOnSdCardMsg = "Acme phát hiện virus trên thẻ nhớ";
    public static String VirusAppMsg = "Acme phát hiện ứng dụng là virus";
    public static String ScanningFileLabel = "File đang quét:";
    public static String DetectedLabel = "Phát hiện: ";
    public static String DisinfectedLabel = "Đã diệt: ";
    private static String ScanningText = "Đang quét...";

    /**
     * BackupData mixes an English word into Vietnamese, while BackupDataVi says the same thing
     * fully in Vietnamese. Both are kept, and either can be chosen where a backup heading is
     * shown. The English partner for both is BackupDataEn.
     */
    public static String BackupData = "Backup dữ liệu";
    public static String BackupDataVi = "Sao lưu dữ liệu";
    public static String RestoreData = "Phục hồi dữ liệu";
    public static String AntiTheft = "Chống trộm";
    public static String License = "Bản quyền";
    /**
     * These three toggle labels match, in order, the KHOA, TOADO and XOA commands described in
     * SmsCommandHelp, and pair with LockSmsEn, TrackSmsEn and WipeSmsEn.
     */
    public static String LockOnSmsCommand = "Khóa điện thoại khi nhận được tin nhắn ra lệnh";
    public static String LocateOnSmsCommand = "Tìm vị trí điện thoại khi nhận được tin nhắn ra lệnh";
    public static String WipeOnSmsCommand = "Xóa toàn bộ dữ liệu khi nhận được tin nhắn ra lệnh";
    /**
     * Identical text to LocationHistory further down, held in its own field, so a title and a
     * heading for the same log can diverge. The English side splits the same way between
     * ViewLocationLogEn and LocationRecordEn.
     */
    public static String LocationLogTitle = "Nhật ký theo dõi vị trí điện thoại";

    /**
     * Ends in a bare colon, while its English partner BackupToEn has none. RestoreFromLabel and
     * RestoreFromEn differ in the same way, so the punctuation has to be checked per language.
     */
    public static String BackupToLabel = "Sao lưu dữ liệu lên:";
    public static String SdCard = "Thẻ nhớ";
    public static String VendorServer = "Acme Server";
    public static String AutoWeeklyBackup = "Tự động sao lưu hàng tuần";

    public static String RestoreFromLabel = "Phục hồi dữ liệu từ:";
    private static String RestoreFromSdText = "Phục hồi dữ liệu từ thẻ nhớ";
    private static String RestoreFromServerText = "Phục hồi dữ liệu từ Server";

    /**
     * The colon-free status word for a row in the scan result, unlike DisinfectedLabel, which
     * carries ": " for a count. Infected and Skip sit beside it, and the English forms are
     * DisinfectedWordEn, InfectedWithEn and SkippedEn.
     */
    public static String Disinfected = "Đã diệt";
    public static String Skip = "Bỏ qua";
    public static String PhoneSafe = "Điện thoại của bạn an toàn.";
    public static String VirusScanLog = "Nhật ký quét virus";
    /**
     * Starts without a space and completes a sentence, so the package name placed before it has to
     * supply the separating space. SafeSoftwareSuffix, MaliciousSuffixEn and IsSafeEn work the
     * same way.
     */
    public static String MalwareWarningSuffix = "là phần mềm độc hại. Bạn nên gỡ bỏ phần mềm này!";
    /**
     * Its English partner InfectedWithEn ends in "with" without a trailing space, so a name joined
     * after either word needs its own leading space. For example, "Infected with" + "X" yields
     * "Infected withX".
     */
    public static String Infected = "Bị nhiễm";
    /**
     * The space before the exclamation mark is part of the value and matches ScanCompletedEn, so
     * both show the same spacing.
     */
    public static String ScanDone = "Đã quét xong !";
    public static String PhoneInfectedMsg = "Điện thoại của bạn bị nhiễm virus";
    public static String ScanningAction = "Đang quét...";
    private static String VirusScanMenu = "Quét virus";
    private static String SetHour = "Đặt giờ";
    private static String SetDay = "Đặt ngày";
    /**
     * VirusDbUpdated reports a fresh update and VirusDbUpdatedDone reports that the data is
     * already current. They pair with VirusDbUpdatedEn and VirusDbUpToDateEn; the two Vietnamese
     * texts differ only in one verb phrase, so they are easy to swap by mistake.
     */
    public static String VirusDbUpdated = "Dữ liệu nhận dạng virus vừa được cập nhật";
    public static String WifiOff = "Wifi chưa được bật";
    public static String VirusDbUpdatedDone = "Dữ liệu nhận dạng virus đã được cập nhật";
    public static String UpdatingDb = "Đang cập nhật dữ liệu...";
    public static String NoInternet = "Không có kết nối mạng internet";

    /**
     * Same text as BackupPhoneInput further down. The English side names this number "trusted", as
     * in TrustedPhoneEn, so "dự phòng" in this block and "trusted" in the English block refer to
     * the same number.
     */
    public static String BackupPhoneLabel = "Số điện thoại dự phòng:";
    private static String EmailLabel = "Email:";
    public static String PasswordLabel = "Mật khẩu:";
    public static String Change = "Thay đổi";
    /**
     * Asks for a full number or a leading prefix, which the English partner AddNumberEn phrases as
     * a "range number".
     */
    public static String AddNumberLabel = "Thêm số hoặc đầu số:";
    public static String Add = "Thêm";
    public static String FromCallLog = "Lấy từ nhật ký cuộc gọi";
    public static String FromInbox = "Lấy từ tin nhắn đã nhận";
    public static String ViewBlacklist = "Xem danh sách đen";
    public static String BlacklistTitle = "Danh sách đen";
    public static String BlockSms = "Chặn tin nhắn";
    public static String BlockCall = "Chặn cuộc gọi";
    public static String ViewWhitelist = "Xem danh sách trắng";
    public static String WhitelistTitle = "Danh sách trắng";
    public static String FromContacts = "Lấy từ danh bạ";
    /**
     * AlwaysAllowHint and AlwaysBlockHint include their parentheses, so they can be placed after a
     * list title as they are. They pair with AlwaysAllowEn and AlwaysBlockEn.
     */
    public static String AlwaysAllowHint = "(Luôn không chặn)";
    public static String AlwaysBlockHint = "(Luôn chặn)";
    public static String AddWordLabel = "Thêm từ:";
    public static String ExceptContacts = "Không chặn những số trong danh bạ";
    public static String ViewBlockedWords = "Xem danh sách từ bị chặn";

    /**
     * The progress texts end in three literal dots, not a single ellipsis character, and so do
     * their English partners SavingSmsEn and SavingContactsEn.
     */
    public static String SavingSmsToSd = "Đang sao lưu tin nhắn vào thẻ nhớ...";
    private static String UploadingSms = "Đang sao lưu tin nhắn lên Acme Server...";
    public static String SavingContactsToSd = "Đang sao lưu danh bạ vào thẻ nhớ...";
    private static String UploadingContacts = "Đang sao lưu danh bạ lên Acme Server...";
    private static String PreparingBackup = "Chuẩn bị sao lưu...";

    public static String BackupOptions = "Tùy chọn sao lưu";
    /**
     * Username, Password and RetypePassword carry no colon, unlike PasswordLabel and the other
     * colon-ended labels. They fit places where no value follows on the same line, and pair with
     * UsernameEn, PasswordEn and RetypePasswordEn.
     */
    public static String Username = "Tên đăng nhập";
    public static String Password = "Mật khẩu";
    public static String RetypePassword = "Gõ lại mật khẩu";
    private static String ImeiLabel = "Số IMEI";
    public static String CreateAccount = "Tạo mới tài khoản";
    private static String EmailHint = "Email";
    /**
     * CancelText and OkText are already English in this block and equal CancelEn and OkEn. The
     * Vietnamese block also has Agree and CancelAction, and the English block has OkLowerEn and
     * CancelLowerEn, so two different button pairs exist in each language.
     */
    public static String CancelText = "Cancel";
    public static String OkText = "OK";

    private static String PhoneLabel = "Số điện thoại:";
    public static String EnterPasswordMsg = "Hãy nhập mật khẩu";
    public static String ReenterPasswordMsg = "Hãy nhập lại mật khẩu";
    /**
     * The 6 exists only inside this text and nothing in this class enforces it. A change to the
     * length rule has to be copied by hand here and into PasswordMinEn.
     */
    public static String PasswordMinLength = "Mật khẩu phải có ít nhất 6 ký tự";
    /**
     * Holds a different text from PasswordNotMatch further down, although both report a mismatch.
     * Their English partners are PasswordMismatchEn and PasswordNoMatchEn, so each mismatch
     * message can be reworded on its own.
     */
    public static String PasswordMismatch = "Mật khẩu nhập lại không khớp";
    /**
     * One long sentence group with no \n, so any line breaking is up to the widget showing it. Its
     * English partner LostPhoneEn is likewise a single line of text.
     */
    public static String LostPhoneMsg = "Có thể điện thoại của bạn là điện thoại bị thất lạc. Chúng tôi khóa điện thoại này để bảo vệ quyền sở hữu.  Nếu đây là điện thoại của bạn thi hãy nhập mật khẩu để mở khóa.";
    private static String RestoreLabel = "Phục hồi:";
    /**
     * FromTimeLabel and ToTimeLabel pair with StartEn and EndEn, and head the two time values that
     * EndTimeError compares.
     */
    public static String FromTimeLabel = "Từ lúc:";
    public static String ToTimeLabel = "Đến lúc:";
    /**
     * 24-hour HH:mm text with zero padding, where "00:00" is midnight.
     */
    private static String DefaultTime = "00:00";
    /**
     * Num2 to Num7 follow Vietnamese day numbering, in which "Thứ 2" is Monday and "Thứ 7" is
     * Saturday. So Num2 pairs with MondayShort "Mo", Num7 with SaturdayShort "Sa", and SundayShort
     * "CN" comes last to match SundayShortEn "Su". Keep both sets in this Monday-to-Sunday order
     * so that the same position gives the same day in either language.
     */
    public static String Num2 = "2";
    public static String Num3 = "3";
    public static String Num4 = "4";
    public static String Num5 = "5";
    public static String Num6 = "6";
    public static String Num7 = "7";
    public static String SundayShort = "CN";
    /**
     * Full forms of the day numbers above, in the same Monday-first order, with SundayLabel as the
     * Sunday entry.
     */
    public static String Monday2 = "Thứ 2";
    public static String Tuesday2 = "Thứ 3";
    public static String Wednesday2 = "Thứ 4";
    public static String Thursday2 = "Thứ 5";
    public static String Friday2 = "Thứ 6";
    public static String Saturday2 = "Thứ 7";
    public static String SundayLabel = "Chủ nhật";
    /**
     * \\ is the Java escape for a single backslash, so the shown text ends in two dots and one
     * backslash, and anything appended follows it directly. ScanningFilePathEn has three dots
     * before its backslash.
     */
    public static String ScanningFilePath = "Đang quét file: ..\\";
    /**
     * Ends in a space so the app name can follow directly. ScanningPackageEn ends in two spaces.
     */
    public static String ScanningAppLabel = "Đang quét ứng dụng: ";
    /**
     * Pairs with StopEn; StopRinging and StopScreamingEn are a separate pair for the alarm sound.
     */
    public static String StopVi = "Dừng";
    /**
     * These three texts explain that clicking a list entry removes it. They pair with
     * ClickRemoveBlacklistEn, ClickRemoveWhitelistEn and ClickRemoveWordsEn, and the English ones
     * say "item" where the Vietnamese names the phone number or the word.
     */
    public static String ClickRemoveBlacklist = "Nhấn vào số điện thoại để loại khỏi danh sách đen";
    public static String ClickRemoveWhitelist = "Nhấn vào số điện thoại để loại khỏi danh sách trắng";
    public static String ClickRemoveWords = "Nhấn vào từ để loại khỏi danh sách chặn";
    /**
     * Pairs with CallBlockReportEn; the Vietnamese side uses "nhật ký", meaning log, where the
     * English says "report".
     */
    public static String CallBlockLog = "Nhật ký chặn cuộc gọi";
    private static String SmsBlockLog = "Nhật ký chặn tin nhắn";
    /**
     * Ends in two spaces, while BlockCallFromEn ends in one, and an appended number keeps that
     * gap.
     */
    public static String BlockCallFrom = "Chặn cuộc gọi từ  ";
    private static String RemoveFromLogText = "Xóa khỏi nhật ký...";
    /**
     * Shown when neither blocking type is chosen. Its English partner is MustSelectBlockTypeEn.
     */
    public static String MustSelectBlockType = "Bạn phải chọn ít nhất chặn tin nhắn hay chặn cuộc gọi!";
    public static String EnterPhoneNumber = "Hãy nhập số điện thoại!";
    /**
     * Starts with a space, so the number or word placed before it needs no trailing space.
     * AddToWhitelistQ, AddToBlockListQ and the English forms beginning " to" follow the same rule.
     */
    public static String AddToBlacklistQ = " vào danh sách đen?";
    public static String AddToWhitelistQ = " vào danh sách trắng?";
    public static String MustEnterWord = "Bạn phải nhập từ!";
    public static String AddToBlockListQ = " vào danh sách chặn?";
    public static String MustSelectBackupContent = "Bạn phải chọn nội dung sao lưu!";
    public static String MustSelectBackupLocation = "Bạn phải chọn chỗ sao lưu!";
    private static String MustSelectRestoreContent = "Bạn phải chọn nội dung khôi phục!";
    /**
     * The four SD card states (not ready, read-only, not mounted, removed) each have their own
     * text. They pair in the same order with SdNotReadyEn, SdReadOnlyEn, SdNotMountedEn and
     * SdRemovedEn.
     */
    public static String SdNotReady = "Thẻ nhớ không sẵn sàng";
    public static String SdReadOnly = "Thẻ nhớ chỉ đọc được";
    public static String SdNotMounted = "Thẻ nhớ chưa được mounted";
    public static String SdRemoved = "Thẻ nhớ đã bị gỡ bỏ";
    public static String NotRegistered = "Bạn chưa đăng ký";
    public static String TypeLabel = "Loại";
    /**
     * Unlike AddToBlacklistQ, this text starts without a space, so whatever comes before it has to
     * end in one. RemoveFromWhitelistQ, RemoveFromWordsQ and RemoveFromListQ, along with their
     * English forms, work the same way.
     */
    public static String RemoveFromBlacklistQ = "khỏi danh sách đen?";
    public static String RemoveFromWhitelistQ = "khỏi danh sách trắng?";
    public static String RemoveFromWordsQ = "khỏi danh sách các từ bị chặn?";
    public static String BlockSmsOption = "Chặn tin nhắn";
    public static String BlockCallOption = "Chặn cuộc gọi";
    /**
     * The combined choice after BlockSmsOption and BlockCallOption. It pairs with BlockBothEn,
     * while those two pair with BlockSmsMenuEn and BlockCallMenuEn.
     */
    public static String BlockSmsAndCall = "Chặn tin nhắn và cuộc gọi";
    public static String ReportNotSpam = "Nhấn vào để báo không phải tin rác";
    public static String SmsLabel = "Tin nhắn";
    public static String ContactsLabel = "Danh bạ";
    public static String RestoreSuccess = "Phục hồi thành công";
    public static String NoRestoreFile = "Không có file nào để phục hồi";
    private static String ChooseSmsBackup = "Chọn file backup SMS đã lưu để phục hồi";
    private static String ChooseContactsBackup = "Chọn file backup Danh bạ đã lưu để phục hồi";
    private static String ChooseCallLogBackup = "Chọn file Nhật ký cuộc gọi đã lưu để phục hồi";
    public static String ConnectionError = "Có lỗi kết nối!";
    public static String Failed = "Không thành công";
    /**
     * BackupPhoneChanged, EmailChanged and PasswordChanged each confirm one kind of account
     * change, and pair with TrustedPhoneChangedEn, EmailChangedEn and PasswordChangedEn.
     */
    public static String BackupPhoneChanged = "Thay đổi số điện thoại dự phòng thành công";
    public static String EmailChanged = "Thay đổi email thành công";
    public static String PasswordChanged = "Thay đổi mật khẩu thành công";
    public static String ReenterPasswordLabel = "Nhập lại mật khẩu:";
    public static String PasswordNotMatch = "Mật khẩu không khớp";
    /**
     * Worded as a yes-or-no question, matching NoInternetSetupEn, unlike the plain NoInternet
     * statement, which asks nothing.
     */
    public static String NoInternetSetupQ = "Không có kết nối internet. Bạn có muốn cài đặt mạng không?";
    public static String EnterNewBackupPhone = "Nhập số điện thoại dự phòng mới:";
    public static String EnterNewEmail = "Nhập email mới của bạn:";
    public static String EnterNewPassword = "Nhập mật khẩu mới:";
    public static String ChangingText = "Đang thay đổi...";
    public static String EnterYourPhone = "Nhập số điện thoại của bạn";
    public static String VerifySuccess = "Kiểm tra thành công!";
    public static String VerifyFailed = "Kiểm tra thất bại, có thể do lỗi mạng!";
    public static String LoginSuccess = "Đăng nhập thành công!";
    public static String LoginFailed = "Đăng nhập thất bại!";
    public static String UsernameExists = "Đã tồn tại tên đăng nhập cho số điện thoại này";
    public static String NewPasswordSent = "Mật khẩu mới đã được gửi đến số điện thoại dự phòng của bạn!";
    public static String WrongPassword = "Nhập sai mật khẩu!";
    /**
     * The parenthesised part says where the new password goes, and NoBackupPhoneSet covers the
     * case where no such number exists. The English forms are ForgotPasswordQEn and
     * NoTrustedNumberEn.
     */
    public static String ForgotPasswordQ = "Bạn đã quên mật khẩu và muốn có mật khẩu mới? (Sẽ được gửi đến số điện thoại dự phòng của bạn)";
    public static String NoBackupPhoneSet = "Bạn chưa cài đặt số điện thoại dự phòng!";
    public static String LoggingIn = "Đang đăng nhập...";
    public static String CheckingAccount = "Đang kiểm tra sự tồn tại của tài khoản...";
    public static String RegisterSuccess = "Đăng ký thành công!";
    public static String RegisterFailed = "Đăng ký thất bại!";
    public static String MustEnterBackupPhone = "Bạn phải nhập số điện thoại dự phòng!";
    public static String RegisteringText = "Đang đăng ký...";
    public static String EnterYourPasswordMsg = "Nhập mật khẩu của bạn";
    public static String LoginButton = "Đăng nhập";
    public static String ForgotPasswordButton = "Quên mật khẩu";
    public static String CheckButton = "Kiểm tra";
    public static String NextButton = "Tiếp";
    public static String BackupPhoneInput = "Số điện thoại dự phòng:";
    /**
     * Names the same four remote actions, in wording, that SmsCommandHelp describes as commands.
     * If an action is added or dropped, this text, TrustedPhoneDescEn and both help texts need the
     * change.
     */
    public static String BackupPhoneExplanation = "Số điện thoại dự phòng được sử dụng để khôi phục mật khẩu khi quên và gửi lệnh theo dõi điện thoại, khóa máy, xóa dữ liệu khi bạn mất điện thoại.";
    public static String EnterPhoneToVerify = "Nhập số điện thoại của bạn để kiểm tra";
    public static String CheckingText = "Đang kiểm tra...";
    public static String HelpText = "Trợ giúp";
    /**
     * The quoted words KHOA, TOADO, XOA and CHUONG, each followed by the password, are the command
     * syntax the user is told to send from the backup number. \n puts each command on its own line
     * and \" adds literal quotes around it. The English help in SmsCommandHelpEn names the
     * commands LOCK, LOCATION, WIPE and SCREAM instead, so the two texts are not word-for-word
     * copies and each has to be edited separately.
     */
    public static String SmsCommandHelp = "Khi nhận được tin nhắn từ số điện thoại dự phòng với cú pháp:\n- \"KHOA mat_khau_cua_ban\" thì chương trình sẽ khóa điện thoại;\n- \"TOADO mat_khau_cua_ban\" thì chương trình sẽ gửi tọa độ hiện tại của điện thoại vào số điện thoại dự phòng;\n- \"XOA mat_khau_cua_ban\" thì chương trình sẽ xóa toàn bộ dữ liệu trên máy và thẻ nhớ;\n- \"CHUONG mat_khau_cua_ban\" thì chương trình sẽ phát ra âm thanh lớn để bạn dễ nhận biết điện thoại đang ở đâu.";
    public static String LocationHistory = "Nhật ký theo dõi vị trí điện thoại";
    public static String ClearLog = "Xóa nhật ký";
    private static String GpsEnablePrompt = "Để sử dụng tính năng theo dõi điện thoại qua GPS bạn phải bật GPS. Bật GPS ngay?";
    public static String LoginBeforeBackup = "Bạn phải đăng nhập trước khi backup lên server";
    /**
     * Pairs with TrialExpiredEn; NotRegistered and NotRegisteredEn sit elsewhere and cover the
     * account case, not the trial.
     */
    public static String TrialExpired = "Đã hết hạn dùng thử!";
    public static String BackupDone = "Đã sao lưu xong!";
    public static String Unlock = "Mở khóa";
    /**
     * Despite the En ending in its name, this value is Vietnamese written without diacritics and
     * starts with "Acme:", like a text message reply. Text limited to the GSM 7-bit alphabet fits
     * 160 characters in one SMS segment. A single accented letter forces UCS-2, which lowers that
     * to 70. If these texts go out by SMS, keep diacritics out of this group, through
     * LocationWillBeSentEn.
     */
    public static String NewSimAlertEn = "Acme: Phat hien Sim moi duoc lap vao dien thoai cua ban (tin nhan duoc gui tu sim moi duoc lap vao).";
    private static String GpsPromptEn = "Xac thuc SDT (APG)";
    /**
     * Contains the brand word as literal text, like the alert texts above it. Its English partner
     * is ReportReceivedEn.
     */
    public static String ReceivedNotice = "Bạn nhận được thông báo từ Acme";
    public static String AutoScanLabel = "Tự động quét:";
    /**
     * Ends in a space so the package name can follow directly, as does its English partner
     * ScanPackageEn. Then SafeSoftwareSuffix or MalwareWarningSuffix ends the sentence.
     */
    public static String ScanVirusForPackage = "Quét virus cho gói: ";
    public static String SafeSoftwareSuffix = "là phần mềm an toàn";
    private static String CountryCodeHintEn = "(Không cần nhập mã quốc gia)";
    /**
     * Also unaccented Vietnamese with the "Acme:" prefix. The same SMS length reasoning as for
     * NewSimAlertEn applies to this and the next three texts.
     */
    public static String WrongPasswordEn = "Acme: Mat khau chua chinh xac.";
    /**
     * Unlike the unaccented replies around it, this carries diacritics and no brand prefix. If it
     * were sent by SMS, one accented letter would drop the segment limit from 160 to 70
     * characters. Its English partner is DataWipedEn.
     */
    public static String DataDeletedMsg = "Dữ liệu của bạn đã bị xóa!";
    public static String AllDataWipedEn = "Acme: Da xoa toan bo du lieu!";
    public static String PhoneLockedEn = "Acme: Da khoa may!";
    public static String LocationWillBeSentEn = "Acme: se gui vi tri dien thoai cua ban ngay khi lay duoc toa do.";

    public static String TotalFilesScanned = "Tổng số file đã quét: ";
    /**
     * Ends in a bare colon and pairs with ReportLabelColon; the Vietnamese says notification where
     * the English says report.
     */
    public static String NotificationLabel = "Thông báo:";
    /**
     * Pairs with BlockUnknownNumbers, which sits in the English block although its name lacks the
     * En ending. ExceptContacts and ExceptContactsEn are a different option about contacts.
     */
    public static String BlockNotInContacts = "Chặn các số không có trong danh bạ";
    public static String CallLogLabel = "Nhật ký cuộc gọi";

    public static String Language = "Ngôn ngữ";
    /**
     * Each language name is written in its own language in both blocks, so EnglishName and
     * VietnameseName match EnglishLabel and VietnameseLabel. That way a user can find their own
     * language whichever one is active.
     */
    public static String EnglishName = "English";
    public static String VietnameseName = "Tiếng Việt";

    /**
     * AddRule through AddedToRuleList cover naming, day selection and confirmation for a
     * time-based block rule. They pair in order with AddRuleEn through AddedRuleEn in the English
     * block.
     */
    public static String AddRule = "Thêm luật";
    public static String ViewRules = "Xem các luật";
    public static String RuleNameLabel = "Tên luật:";
    public static String MustNameRule = "Bạn phải đặt tên cho luật !";
    /**
     * The limit of 3 exists only in the wording here and in MaxRulesEn, so both texts must be kept
     * in line with the number of rules actually allowed.
     */
    public static String MaxThreeRules = "Bạn chỉ được sử dụng tối đa 3 luật !";
    /**
     * The "1" here and "one" in MustChooseDayEn express the same minimum, but in a number and a
     * word respectively. A change to that minimum has to be rewritten in both texts.
     */
    public static String MustChooseDay = "Bạn phải chọn ít nhất 1 ngày để chặn !";
    public static String RuleNameExists = "Tên luật đã tồn tại !";
    public static String BlockedDaysLabel = "Các ngày sẽ chặn:";
    public static String AddedToRuleList = "Đã thêm vào danh sách luật!";

    public static String Delete = "Xóa";
    public static String RemoveFromListQ = "khỏi danh sách?";
    public static String RulesSetTitle = "Các luật đã đặt";
    public static String ClickRuleToRemove = "(Nhấn vào một luật để loại bỏ)";

    private static String UploadingCallLogBackup = "Đang sao lưu nhật ký cuộc gọi lên server...";

    /**
     * These confirmations end without "!", while their English partners AddedBlacklistEn,
     * AddedWhitelistEn and AddedWordsListEn end with it.
     */
    public static String AddedToBlacklistMsg = "Đã thêm vào danh sách đen";
    public static String AddedToWhitelistMsg = "Đã thêm vào danh sách trắng";
    public static String AddedToWordsMsg = "Đã thêm vào danh sách từ bị chặn";

    public static String NewerVersionPrompt = "Đã có phiên bản Acme Phone Guard mới hơn, bạn có muốn cập nhật không?";
    public static String UpdateSuccess = "Cập nhật thành công!";

    public static String ChooseDay = "Chọn ngày";
    /**
     * AccessMonitor heads four privacy categories, each a title followed by a description:
     * location, identity, messages and contacts. The English block keeps the same four in the same
     * order under PrivacyAdvisorEn.
     */
    public static String AccessMonitor = "Giám sát truy cập";
    public static String TrackLocation = "Theo dõi vị trí";
    public static String TrackLocationDesc = "Những ứng dụng này có thể theo dõi vị trí của bạn.";
    public static String ReadIdentity = "Đọc thông tin cá nhân";
    public static String ReadIdentityDesc = "Những ứng dụng này có thể sẽ lấy các thông tin của máy như: số điện thoại, số seri của sim, imei...";
    public static String AccessMessages = "Truy cập tin nhắn ";
    public static String AccessMessagesDesc = "Những ứng dụng này có thể truy cập vào các tin nhắn của bạn.";
    public static String AccessContacts = "Truy cập danh bạ";
    public static String AccessContactsDesc = "Những ứng dụng này có thể truy cập vào danh bạ của bạn.";

    /**
     * A yes-or-no question for picking a number as the backup number. It pairs with
     * SelectTrustedEn, which is phrased in the past tense.
     */
    public static String SelectAsTrustedQ = "Chọn làm số điện thoại dự phòng của bạn?";
    public static String PrivacyScanDesc = "Quét các phần mềm có thể truy cập vào các thông tin riêng tư của bạn như danh bạ, tin nhắn, vị trí máy...";
    /**
     * BlockInDay and BlockTillNextDay are the two modes for a block time span, pairing with
     * BlockInDayEn and BlockTillNextDayEn. EndTimeError goes with the first mode.
     */
    public static String BlockInDay = "Chặn trong ngày";
    public static String BlockTillNextDay = "Chặn sang ngày hôm sau";
    /**
     * The text asks for an end time later than the start time. A span that crosses midnight, such
     * as 22:00 to 06:00, is what the BlockTillNextDay wording covers.
     */
    public static String EndTimeError = "Bạn phải chọn thời gian kết thúc lớn hơn thời gian bắt đầu!";
    public static String SelectBackupToRestore = "Chọn file backup đã lưu để phục hồi";
    public static String SelectRestoreContent = "Chọn nội dung khôi phục";
    public static String NoAppsInGroup = "Không có ứng dụng nào thuộc nhóm này!";
    public static String Agree = "Đồng ý";
    public static String CancelAction = "Hủy bỏ";
    /**
     * Yes and No pair with YesEn and NoEn. Agree and CancelAction are a separate, more formal
     * button pair.
     */
    public static String Yes = "Có";
    public static String No = "Không";
    /**
     * A shorter notice than NewerVersionPrompt with no question. Its English partner
     * NewerVersionShortEn, unlike this text, does not name the product.
     */
    public static String AlreadyNewerMsg = "Đã có Acme Phone Guard phiên bản mới hơn!";
    /**
     * The "Điện thoại: " label is part of the value, just as "Phone: " is part of HotlineIntlEn
     * and "Email: " is part of both support email texts.
     */
    public static String HotlinePhone = "Điện thoại: 1900 12.34.56";
    public static String TechSupport = "Hỗ trợ kĩ thuật";
    /**
     * Holds the contact address for the Vietnamese block, while SupportEmailEn holds a different
     * address for the English block. Changing support contacts means updating both.
     */
    public static String SupportEmailVi = "Email: mobile@vn.acme.example";
    public static String SmsManagerInstalledMsg = "Bạn đã cài phần mềm quản lý tin nhắn, bạn cần phải khởi động lại điện thoại để tương thích với Acme Phone Guard!";
    /**
     * Pairs with StopScreamingEn. Both belong to the alarm that the CHUONG or SCREAM command
     * starts, as described in the help texts.
     */
    public static String StopRinging = "Dừng phát chuông";

    // English
    public static String ProductName = "Acme Phone Guard";
    private static String ProductNameAlt = "Acme Phone Guard";
    /**
     * The English menu words pair by meaning with the Vietnamese ones: ScanEn with ScanLabel,
     * SchedulerEn with ScanScheduleSet, UpdatesEn with Update and ReportEn with Log.
     */
    public static String ScanEn = "Scan";
    public static String VirusScanEn = "Virus Scan";
    public static String SettingsEn = "Settings";
    public static String SchedulerEn = "Scheduler";
    public static String UpdatesEn = "Updates";
    public static String ReportEn = "Report";

    public static String ScanOptionsEn = "Scan Options:";
    public static String FullScanEn = "Full scan";
    public static String InstalledScanEn = "Scan installed applications only";
    public static String SdScanEn = "Scan SD card only";

    /**
     * VirusScanMenuEn pairs with VirusScanAction, and AntivirusEn with DisinfectVirus. The English
     * wording names the feature rather than the action.
     */
    public static String VirusScanMenuEn = "Virus Scan";
    public static String AntivirusEn = "Antivirus";

    public static String DisableScheduleEn = "Disable scheduled scan";
    public static String DailyEn = "Daily";
    public static String WeeklyEn = "Weekly";
    private static String NextScanEn = "Next scheduler scan: ";

    public static String CallSmsEn = "Call & SMS";
    public static String BlockEn = "Block";
    public static String BlacklistEn = "Blacklist";
    public static String WhitelistEn = "Whitelist";
    public static String ContentBlockEn = "Content Based Block";
    public static String TimeBlockEn = "Time Based Block";
    public static String ReportLabelEn = "Report";

    /**
     * Ends in a space like LastUpdateLabel, so the date or time text can follow it directly.
     */
    public static String LastUpdateEn = "Lastest update: ";
    public static String DefinitionsEn = "Definitions: ";
    public static String AutoUpdateEn = "Auto update";
    public static String UpdateWifiEn = "Only update when wifi is on";
    /**
     * Pairs with UpdateAction. The English adds "now", while the Vietnamese repeats the single
     * word used for Update.
     */
    public static String UpdateNowEn = "Update now";

    /**
     * Pairs with Advanced and is spelled "Advance" as it stands. Any comparison against this text
     * must use that exact spelling.
     */
    public static String AdvanceEn = "Advance";
    public static String BlockedCallsEn = "Blocked calls";
    public static String BlockedMessagesEn = "Blocked messages";

    public static String VirusSdCardEn = "Acme detects virus on SD card";
    public static String VirusDeviceEn = "Acme identifies the device to be a virus";
    public static String ScanningFileEn = "Scanning file:";
    public static String DetectedEn = "Detected: ";
    public static String DisinfectedEn = "Disinfected: ";
    private static String ScanningEn = "Scanning...";
    /**
     * A combined heading with no separate Vietnamese partner of the same form. BackupData and
     * RestoreData are the nearest Vietnamese texts.
     */
    public static String BackupRestoreEn = "Backup & Restore";
    public static String BackupDataEn = "Backup Data";
    public static String RestoreDataEn = "Restore Data";
    public static String AntiTheftEn = "Anti Theft";
    public static String LicenseEn = "License";
    public static String LockSmsEn = "Lock phone when receiving sms command";
    public static String TrackSmsEn = "Track phone location when receiving sms command";
    public static String WipeSmsEn = "Wipe data when receiving sms command";
    public static String ViewLocationLogEn = "View Location Tracking Log";
    /**
     * BackupToEn and RestoreFromEn have no trailing colon, unlike BackupToLabel and
     * RestoreFromLabel. Anything placed after them needs its own separator.
     */
    public static String BackupToEn = "Backup data to";
    public static String SdCardEn = "SD Card";
    public static String VendorServerEn = "Acme Server";
    public static String AutoWeeklyEn = "Auto weekly backup";
    public static String RestoreFromEn = "Restore data from";
    private static String RestoreFromSdEn = "Restore data from SD card";
    private static String RestoreFromServerEn = "Restore data from Server";
    public static String DisinfectedWordEn = "Disinfected";
    public static String SkippedEn = "Skipped";
    public static String PhoneSafeEn = "Your phone is safe.";
    public static String VirusReportEn = "Virus scan report";
    public static String MaliciousSuffixEn = "is a malicious software. You should uninstall it!";
    public static String InfectedWithEn = "Infected with";
    public static String ScanCompletedEn = "Scan completed !";
    public static String VirusesInDeviceEn = "Acme detects viruses in your device";
    public static String ScanningDotsEn = "Scanning...";
    private static String VirusScanTitleEn = "Virus scan";
    private static String SetHourEn = "Set hour";
    private static String SetDayEn = "Set day";
    public static String VirusDbUpdatedEn = "Your virus database has just been updated";
    public static String WifiNotActivatedEn = "Wifi has not been activated";
    public static String VirusDbUpToDateEn = "Your virus database is up-to-date";
    public static String VirusDbUpdatingEn = "Virus database updating...";
    public static String NoInternetEn = "There is no Internet connection!";
    /**
     * Pairs with BackupPhoneLabel; "trusted" here and "dự phòng" there name the same number across
     * the two blocks.
     */
    public static String TrustedPhoneEn = "Your trusted phone number:";
    private static String EmailLabelEn = "Email:";
    public static String PasswordLabelEn = "Password:";
    public static String ChangeEn = "Change";
    public static String AddNumberEn = "Add new phone or range number:";
    public static String AddEn = "Add";
    /**
     * FromCallLogEn, FromSmsEn and FromContactsEn are the three import sources, pairing with
     * FromCallLog, FromInbox and FromContacts.
     */
    public static String FromCallLogEn = "Insert from Call logs";
    public static String FromSmsEn = "Insert from sms archives";
    public static String ViewBlacklistEn = "View Blacklist";
    public static String BlacklistTitleEn = "Blacklist";
    public static String BlockSmsLabelEn = "Block SMS";
    public static String BlockCallLabelEn = "Block Call";
    public static String ViewWhitelistEn = "View Whitelist";
    public static String WhitelistTitleEn = "Whitelist";
    public static String FromContactsEn = "Insert from Contacts";
    public static String AlwaysAllowEn = "(Always allow)";
    public static String AlwaysBlockEn = "(Always block)";
    public static String AddWordsEn = "Add new words:";
    public static String ExceptContactsEn = "Except numbers in Contacts";
    public static String ViewWordsEn = "View blocked word list";
    public static String SavingSmsEn = "Saving SMS backup to SD card...";
    private static String UploadingSmsEn = "Uploading SMS backup to Acme Server...";
    public static String SavingContactsEn = "Saving Contacts backup to SD card...";
    private static String UploadingContactsEn = "Uploading Contacts backup to Acme Server...";
    private static String PreparingBackupEn = "Preparing for data backup...";
    public static String BackupOptionsEn = "Backup Options";
    public static String UsernameEn = "Username";
    public static String PasswordEn = "Password";
    public static String RetypePasswordEn = "Re-type password";
    private static String ImeiLabelEn = "IMEI number";
    public static String CreateAccountEn = "Create new account";
    private static String EmailHintEn = "Email";
    public static String CancelEn = "Cancel";
    public static String OkEn = "OK";
    private static String PhoneLabelEn = "Phone number:";
    public static String EnterPasswordEn = "Enter your password";
    public static String ReenterPasswordEn = "Re-enter your password";
    public static String PasswordMinEn = "Your password must have minimum 6 characters";
    public static String PasswordMismatchEn = "Passwords do not match";
    /**
     * A single line of text like LostPhoneMsg. Its sentence asking for the password is what the
     * Unlock and UnlockEn buttons go with.
     */
    public static String LostPhoneEn = "This phone may be a lost device, we have locked it to prevent all unauthorized accesses. If this phone is yours, please enter your password to unlock.";
    private static String RestoreOptionsEn = "Restore Options";
    /**
     * StartEn and EndEn pair with FromTimeLabel and ToTimeLabel and end in a bare colon, so a time
     * value placed after them needs its own space.
     */
    public static String StartEn = "Start:";
    public static String EndEn = "End:";
    private static String DefaultTimeEn = "00:00";
    public static String MondayShort = "Mo";
    public static String TuesdayShort = "Tu";
    public static String WednesdayShort = "We";
    public static String ThursdayShort = "Th";
    public static String FridayShort = "Fr";
    public static String SaturdayShort = "Sa";
    public static String SundayShortEn = "Su";
    /**
     * Full English day names in the same Monday-to-Sunday order as Monday2 to SundayLabel, so one
     * index picks the same day in either list.
     */
    public static String MondayEn = "Monday";
    public static String TuesdayEn = "Tuesday";
    public static String WednesdayEn = "Wednesday";
    public static String ThursdayEn = "Thursday";
    public static String FridayEn = "Friday";
    public static String SaturdayEn = "Saturday";
    public static String SundayEn = "Sunday";
    public static String ScanningFilePathEn = "Scanning file: ...\\";
    public static String ScanningPackageEn = "Scanning package:  ";
    public static String StopEn = "Stop";
    public static String ClickRemoveBlacklistEn = "Click item to remove from Blacklist";
    public static String ClickRemoveWhitelistEn = "Click item to remove from Whitelist";
    public static String ClickRemoveWordsEn = "Click item to remove from blocked word list";
    /**
     * Pairs with CallBlockLog; the English says "report" where the Vietnamese says "log", as with
     * BlockLog and ReportLabelEn.
     */
    public static String CallBlockReportEn = "Call block report";
    private static String SmsBlockReportEn = "SMS block report";
    public static String BlockCallFromEn = "Block call from ";
    private static String RemoveFromReportEn = "Remove from report...";
    public static String MustSelectBlockTypeEn = "You must select SMS block or call block!";
    public static String EnterPhoneEn = "Enter phone number!";
    public static String ToBlacklistQEn = " to Blacklist?";
    public static String ToWhitelistQEn = " to Whitelist?";
    public static String EnterWordEn = "You have to enter word!";
    public static String ToBlockListQEn = " to block list?";
    public static String SelectBackupContentEn = "You have to select backup content!";
    public static String SelectBackupLocationEn = "You have to select backup location!";
    private static String SelectRestoreContentEn = "You have to select content to restore!";
    public static String SdNotReadyEn = "Your SD card is not ready";
    public static String SdReadOnlyEn = "Your SD card is read-only";
    public static String SdNotMountedEn = "Your SD card has not been mounted";
    public static String SdRemovedEn = "Your SD card has been removed";
    /**
     * Pairs with NotRegistered and ends with a full stop, which the Vietnamese lacks.
     */
    public static String NotRegisteredEn = "Have not yet registered.";
    /**
     * Used before a number or word followed by one of FromBlacklistQEn, FromWhitelistQEn,
     * FromWordsQEn or FromListQEn. Those start without a space, so the joined parts must supply
     * both gaps: "Remove" + " 123 " + "from Blacklist?".
     */
    public static String RemoveEn = "Remove";
    public static String FromBlacklistQEn = "from Blacklist?";
    public static String FromWhitelistQEn = "from Whitelist?";
    public static String FromWordsQEn = "from blocked word list?";
    public static String BlockSmsMenuEn = "Block SMS";
    public static String BlockCallMenuEn = "Block Call";
    public static String BlockBothEn = "Block SMS and Call";
    public static String ReportNonSpamEn = "Click to report as non-spam";
    public static String SmsEn = "SMS";
    public static String ContactsEn = "Contacts";
    public static String RestoreSuccessEn = "Restore successful";
    public static String NoRestoreFileEn = "No file to restore";
    private static String ChooseSmsBackupEn = "Choose SMS backup file(s) to restore";
    private static String ChooseContactsBackupEn = "Choose Contacts backup file(s) to restore";
    private static String ChooseCallLogBackupEn = "Choose Call logs backup file(s) to restore";
    public static String ConnectionErrorEn = "Connection error!";
    public static String FailedEn = "Failed!";
    public static String TrustedPhoneChangedEn = "Trusted phone number successfully changed";
    public static String EmailChangedEn = "Email successfully changed";
    public static String PasswordChangedEn = "Password successfully changed";
    public static String ReenterNewPasswordEn = "Re-Enter your new password:";
    public static String PasswordNoMatchEn = "Your password does not match";
    public static String NoInternetSetupEn = "There is no Internet connection. Do you want to set up now?";
    public static String EnterNewTrustedPhoneEn = "Enter your new trusted phone number:";
    public static String EnterNewEmailEn = "Enter your new email address:";
    public static String EnterNewPasswordEn = "Enter your new password:";
    public static String ChangingEn = "Changing...";
    public static String EnterPhoneNumberEn = "Enter your phone number";
    public static String VerifySuccessEn = "Verification successful!";
    public static String VerifyFailedEn = "Verification failed! There may be network error.";
    public static String LoginSuccessEn = "Login successful!";
    public static String LoginFailedEn = "Login failed!";
    /**
     * Shorter than UsernameExists, which also says the name is tied to this phone number.
     */
    public static String UsernameExistsEn = "Username existed";
    public static String RecoverSentEn = "Recover password has been sent to your trusted phone number!";
    public static String WrongPasswordAlertEn = "Wrong password!";
    public static String ForgotPasswordQEn = "Are you sure you want recover your password? (The recover password will be sent to your trusted phone number)";
    public static String NoTrustedNumberEn = "You do not have trusted number!";
    public static String LoggingInEn = "Logging in...";
    public static String CheckingUsernameEn = "Checking username availability...";
    public static String RegisterSuccessEn = "Register successful!";
    public static String RegisterFailedEn = "Register failed!";
    public static String MustEnterTrustedEn = "You must enter your trusted phone number!";
    public static String RegisteringEn = "Registering...";
    public static String EnterPasswordPromptEn = "Enter your password";
    public static String LoginEn = "Login";
    public static String ForgotPasswordEn = "Forgot password";
    public static String VerifyEn = "Verify";
    public static String NextEn = "Next";
    public static String TrustedPhoneTitleEn = "Trusted phone number";
    public static String TrustedPhoneDescEn = "Your trusted phone number is used to get a new password if you forget password and to send sms command to track location, wipe data, lock your phone when the device is lost.";
    public static String VerifyPhonePromptEn = "Enter your phone number to verify";
    public static String VerifyingEn = "Verifying...";
    public static String HelpEn = "Help";
    /**
     * The three literals joined with + are folded into one constant string, so where the literal
     * is split has no effect on the text. Line breaks come only from \n. The apostrophe in
     * "phone’s" is the typographic one, not the ASCII character.
     */
    public static String SmsCommandHelpEn = "When receiving SMS from your trusted phone number with syntax:\n- \"LOCK your_password\", Acme will lock your phone.\n"
            + "- \"LOCATION your_password\" Acme will send your phone’s location to your trusted phone number.\n- \"WIPE your_password\" Acme will "
            + "delete all data on your phone and SD card;\n- \"SCREAM your_password\" Acme will scream out.";
    /**
     * The text has two spaces between "Tracking" and "Record", and it shows exactly as written.
     */
    public static String LocationRecordEn = "Location Tracking  Record";
    public static String ClearRecordEn = "Clear record";
    private static String GpsPromptEnAlt = "To use phone location tracking feature, GPS must be enabled. Enable GPS now?";
    public static String LoginBeforeBackupEn = "You have to login before backup to server";
    public static String TrialExpiredEn = "Time for trial has expired!";
    public static String BackupCompletedEn = "Backup completed!";
    public static String UnlockEn = "Unlock";
    /**
     * English counterpart of NewSimAlertEn. It is already plain ASCII, so the 160-character
     * segment applies if it is sent by SMS, as it does for the "Acme:" replies further down.
     */
    public static String NewSimDetectedEn = "Acme: New SIM detected (SMS is sent from this new SIM)";
    private static String VerifyPhoneTitleAlt = "Xac thuc SDT (APG)";
    public static String ReportReceivedEn = "Report from Acme received";
    public static String AutoScanEn = "Auto scan:";
    public static String ScanPackageEn = "Scan package: ";
    public static String IsSafeEn = "is safe";
    private static String CountryCodeHint = "(Country code not required)";
    /**
     * Unlike WrongPasswordEn, this text is in English, with a space before the final dot. It is
     * plain ASCII, so 30 characters fit well inside one 160-character SMS segment.
     */
    public static String WrongPasswordReplyEn = "Acme: wrong password .";
    public static String DataWipedEn = "Your data has been wiped!";
    /**
     * AllWipedEn, PhoneLockedMsgEn and LocationSendMsgEn are the English replies pairing with
     * AllDataWipedEn, PhoneLockedEn and LocationWillBeSentEn, and are equally free of diacritics.
     */
    public static String AllWipedEn = "Acme: All data wiped!";
    public static String PhoneLockedMsgEn = "Acme: Phone locked!";
    public static String LocationSendMsgEn = "Acme: will send you your phone location when coordinators tracked.";
    /**
     * Ends in a space like TotalFilesScanned, so appending a count gives, for 42 files, "Total
     * file scanned: 42".
     */
    public static String TotalScannedEn = "Total file scanned: ";
    public static String ReportLabelColon = "Report:";
    /**
     * Holds English text despite having no En ending. It pairs with BlockNotInContacts.
     */
    public static String BlockUnknownNumbers = "Block all unknown numbers";
    public static String CallLogEn = "Call log";

    public static String LanguageEn = "Language";
    public static String EnglishLabel = "English";
    public static String VietnameseLabel = "Tiếng Việt";

    public static String AddRuleEn = "Add new rule";
    public static String ViewRulesEn = "View rule list";
    public static String RuleNameEn = "Rule name:";
    public static String MustEnterRuleNameEn = "You have to enter rule name !";
    public static String MaxRulesEn = "You can use maximum 3 rules !";
    public static String MustChooseDayEn = "You have to choose at least one day !";
    public static String RuleExistsEn = "Rule name existed !";
    public static String BlockedDaysEn = "Blocked days:";
    public static String AddedRuleEn = "Added to rule list!";

    /**
     * Same text as RemoveEn, but a separate field. The one used with FromListQEn can change
     * without affecting the list-specific removal prompts.
     */
    public static String RemoveAction = "Remove";
    public static String FromListQEn = "from list?";
    public static String RuleListEn = "Rule list";
    public static String ClickRuleRemoveEn = "(Click one rule to remove)";

    private static String UploadingCallLogEn = "Uploading Call logs backup to server...";

    public static String AddedBlacklistEn = "Added to Blacklist!";
    public static String AddedWhitelistEn = "Added to Whitelist!";
    public static String AddedWordsListEn = "Added to blocked word list!";

    public static String NewerVersionEn = "There is a newer version of Acme Phone Guard, do you want to update?";
    public static String UpdateSuccessEn = "Update successful!";
    public static String SelectDayEn = "Select day";
    /**
     * Pairs with AccessMonitor as the heading over the four privacy categories. Like them, it is
     * worded differently in the two blocks.
     */
    public static String PrivacyAdvisorEn = "Privacy advisor";
    public static String TrackLocationEn = "Track Location";
    public static String TrackLocationDescEn = "These apps can track your location.";
    public static String ReadIdentityEn = "Read Identity Info";
    public static String ReadIdentityDescEn = "These apps can read your mobile number, serial number or orther data.";
    public static String AccessMessagesEn = "Access Messages";
    public static String AccessMessagesDescEn = "These apps can access your SMS and MMS messages.";
    public static String AccessContactsEn = "Access contacts";
    public static String AccessContactsDescEn = "These apps can access your contacts list.";

    public static String SelectTrustedEn = "Selected to use as trusted number?";
    public static String PrivacyScanDescEn = "Scan all apps can access your privacy information as contacts, messages, location...";
    public static String BlockInDayEn = "Block in day";
    public static String BlockTillNextDayEn = "Block till the next day";
    /**
     * Pairs with EndTimeError and covers the same-day case. It is spelled "lager" as it stands, so
     * exact comparisons must match that.
     */
    public static String EndTimeErrorEn = "You have to set end time lager than start time!";
    public static String SelectBackupFileEn = "Select backup file to restore";
    public static String SelectContentEn = "Select content to restore";
    public static String NoAppsGroupEn = "There is no apps in this group";
    /**
     * OkLowerEn and CancelLowerEn are a second English button pair, alongside OkEn and CancelEn.
     * The capital letters differ, so the two pairs show differently on screen.
     */
    public static String OkLowerEn = "Ok";
    public static String CancelLowerEn = "Cancel";
    public static String YesEn = "Yes";
    public static String NoEn = "No";
    public static String NewerVersionShortEn = "There is newer version!";
    public static String HotlineIntlEn = "Phone: +15550100123";
    public static String SupportEn = "Support";
    public static String SupportEmailEn = "Email: mobile@acme.example";
    /**
     * Pairs with SmsManagerInstalledMsg. Both name the product inside the literal, so they are not
     * updated by changing AppName or ProductName.
     */
    public static String SmsManagerEn = "SMS manager has been installed, you need to reboot your phone for the software's compatibility with Acme Phone Guard!";
    public static String StopScreamingEn = "Stop screaming";

    // ==== additions: core ====
    // ==== additions: mainA ====
    // ==== additions: mainB ====
    // ==== additions: setup ====
    public static String LocationReplyMsg = "Acme: Toa do dien thoai cua ban: ";
    /**
     * English partner of LocationReplyMsg with the same trailing ": ". At 27 characters, it leaves
     * 133 of a 160-character plain-ASCII segment for the appended location.
     */
    public static String LocationReplyEn = "Acme: Your phone location: ";
    // ==== additions: antitheft ====
    // ==== additions: scan ====
    // ==== additions: spam ====
    // ==== additions: backup ====
}
