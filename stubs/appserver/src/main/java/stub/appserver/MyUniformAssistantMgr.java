// Part of the stand-in for the ABSSolute application server: the IMyUniformAssistantMgr methods of the REST service.
package stub.appserver;

import static obvatia.bl.webservices.mua.ErrorCodes.*;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import obvatia.bl.garment.Flag;
import obvatia.bl.garment.MUAWearerProfile;
import obvatia.bl.garment.mua.LostItemsHistory;
import obvatia.bl.scan.AutomaticFlag;
import obvatia.bl.webservices.mua.ErrorCodes;
import obvatia.dto.mua.MUAGarmentDTO;
import obvatia.dto.mua.MUARepairDTO;
import obvatia.dto.mua.MUAUniqueItemDTO;
import obvatia.dto.mua.request.*;
import obvatia.dto.mua.response.*;

/**
 * Handler for {@link obvatia.bl.webservices.mua.IMyUniformAssistantMgr}: My Uniform Assistant (MUA), the wearers'
 * app. It works on the sections mua (settings, the customers that use MUA), wearers, garments, repairs and lostItems
 * of seed.json; the wearers' customers and departments are those of webPortal.customers, and the repair and lost item
 * flags are the automatic flags of the wearer's plant (webPortal.autoFlags, see {@link GarmentMgr#getAutoFlag}).
 * Every answer carries a code of {@link ErrorCodes}. Forgot password and forgotten PIN mails go to the
 * {@link Outbox}.
 */
public class MyUniformAssistantMgr {

  /** The automatic flag types of the personal items a wearer can leave in a garment (phone ... other). */
  static final int[] LOST_ITEM_FLAG_TYPES = { AutomaticFlag.AUTOMATICFLAG_LOSTPHONE,
      AutomaticFlag.AUTOMATICFLAG_LOSTEARPHONES, AutomaticFlag.AUTOMATICFLAG_LOSTKEYS, AutomaticFlag.AUTOMATICFLAG_LOSTPEN,
      AutomaticFlag.AUTOMATICFLAG_LOSTUSBSTICK, AutomaticFlag.AUTOMATICFLAG_LOSTIDCARD,
      AutomaticFlag.AUTOMATICFLAG_LOSTWALLET, AutomaticFlag.AUTOMATICFLAG_LOSTOTHER };

  /** The section mua: password and PIN rules, the lock after failed logins, and the customers that use MUA. */
  public static class Settings {
    public int passwordMinLength = 8;
    public boolean passwordUppercase;
    public boolean passwordDigit;
    public boolean passwordSpecialCharacter;
    public int pinLength = 4;
    /** failed logins or PINs in a row that lock the account, and for how long */
    public int maxFailedLogins = 3;
    public int lockMinutes = 15;
    /** how long the link of a forgot password or forgotten PIN mail works */
    public int resetTokenHours = 24;
    /** the address of the MUA app, for the links in the mails */
    public String appUrl;
    public List<CustomerRec> customers = new ArrayList<>();
  }

  /** A customer (number, see webPortal.customers) that uses MUA, and what its wearers get. */
  public static class CustomerRec {
    public long customer;
    /** a login with a garment also asks for the wearer's PIN */
    public boolean twoFactorAuthentication;
    public boolean inventory = true;
    public boolean repairs = true;
    public boolean lostAndFound = true;
  }

  /** A wearer with its MUA profile (the fields of {@link MUAWearerProfile}); dates are yyyy-MM-dd. */
  public static class WearerRec {
    public long id;
    public long wearerNumber;
    public String fullName;
    /** customer number and department ID (webPortal.customers) */
    public long customer;
    public long department;
    public String inactiveDate;
    /** the web portal's wearer data (see {@link WearerPortal}): active from, administration number, sex (M/F),
     * flag (ID in wearerPortal.flags) with its start date, remark */
    public String dateActive;
    public String adminNumber;
    public String sex;
    public long flag;
    public String flagStartDate;
    public String remark;
    /** {@link MUAWearerProfile#WELCOMESTATUS_NOT_SENT}: not set up for MUA; the first login makes it active */
    public int welcomeStatus = MUAWearerProfile.WELCOMESTATUS_NOT_SENT;
    public String username;
    public String email;
    /** plain, as the wearer types it */
    public String password;
    public String pin;
    public String phoneNumber;
    public boolean repairCompleted;
    public boolean newGarmentsDelivered;
    public boolean newGarmentsDelayed;
    public boolean garmentsReplacement;
    public boolean sendNotificationToEmail;
    /** kept while the stand-in runs: failed logins in a row, the lock, the tokens of the reset mails */
    public int failedLoginCount;
    public long startLockTime;
    public String tokenReset;
    public long tokenResetExpires;
    public String pinToken;
    public long pinTokenExpires;
  }

  /** A garment piece (unique item) of a wearer. */
  public static class UniqueItemRec {
    public String idCode;
    public long wearer;
    public String productCode;
    public String productDescription;
    public String size;
    public boolean inCirculation = true;
  }

  /** A repair of a garment: its automatic flag type, pending while it has no completed date. */
  public static class RepairRec {
    public long id;
    public String idCode;
    public int flagType;
    public String remark;
    public String startDate;
    public String completedDate;
  }

  /** A lost item report ({@link LostItemsHistory}): the item's automatic flag type and the garment it was left in. */
  public static class LostItemRec {
    public long id;
    public long wearer;
    public String startDate;
    public String leftIn;
    public int flagType;
    public String freeText;
    public String phoneNumber;
    public int status = LostItemsHistory.STATUS_IN_PROGRESS;
  }

  private final Data data;
  private final GarmentMgr garmentMgr;

  public MyUniformAssistantMgr(Data data) {
    this.data = data;
    this.garmentMgr = new GarmentMgr(data);
  }

  // ---------------------------------------------------------------------------------------------- logins and PIN

  public LoginWithGarmentResponseDTO loginWithGarment(LoginWithGarmentRequestDTO request) {
    LoginWithGarmentResponseDTO response = new LoginWithGarmentResponseDTO();
    synchronized (data) {
      String code = request.getIdCode() == null ? "" : request.getIdCode().trim();
      // the full ID code, or its last 5 digits
      List<UniqueItemRec> found = code.isEmpty() ? List.of() : data.garments.stream()
          .filter(g -> code.length() <= 5 ? g.idCode.endsWith(code) : g.idCode.equals(code)).collect(Collectors.toList());
      List<UniqueItemRec> ofWearer = request.getWearerNumber() == 0 ? found : found.stream()
          .filter(g -> wearer(g.wearer) != null && wearer(g.wearer).wearerNumber == request.getWearerNumber())
          .collect(Collectors.toList());
      if (found.isEmpty()) {
        return code(response, LOGIN_INVALID_GARMENT);
      } else if (ofWearer.size() != 1) {
        return code(response, LOGIN_NOT_VALID_COMBINATION);
      } else if (!ofWearer.get(0).inCirculation) {
        return code(response, LOGIN_GARMENT_NOT_IN_CIRCULATION);
      }
      WearerRec w = wearer(ofWearer.get(0).wearer);
      ErrorCodes refused = refusedLogin(w, LOGIN_WEARER_NOT_SET_UP_FOR_MUA);
      if (refused != null) {
        return code(response, refused);
      }
      response.setWearerID(w.id);
      response.setPinRequired(muaCustomer(w).twoFactorAuthentication && w.pin != null);
      if (!response.isPinRequired()) {
        loggedIn(w);
      }
      return code(response, CODE_OK);
    }
  }

  public LoginWithUsernameResponseDTO loginWithUsernameAndPassword(LoginWithUsernameRequestDTO request) {
    LoginWithUsernameResponseDTO response = new LoginWithUsernameResponseDTO();
    synchronized (data) {
      WearerRec w = byUsernameOrEmail(request.getUsername());
      if (w == null) {
        return code(response, USER_LOGIN_INVALID_CREDENTIALS);
      }
      ErrorCodes refused = refusedLogin(w, USER_LOGIN_WEARER_NOT_ALLOWED_TO_LOGIN);
      if (refused == null && w.password == null) {
        refused = USER_LOGIN_WEARER_NOT_ALLOWED_TO_LOGIN;
      }
      if (refused != null) {
        return code(response, refused);
      }
      if (!w.password.equals(request.getPassword())) {
        return code(response, failed(w, USER_LOGIN_INVALID_CREDENTIALS));
      }
      loggedIn(w);
      response.setWearerID(w.id);
      return code(response, CODE_OK);
    }
  }

  public MUABasicResponseDTO checkWearerPin(CheckPinRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      } else if (locked(w)) {
        return code(response, LOGIN_ACCOUNT_LOCKED);
      } else if (w.pin == null || !w.pin.equals(request.getPin())) {
        return code(response, failed(w, LOGIN_INVALID_PIN));
      }
      loggedIn(w);
      return code(response, CODE_OK);
    }
  }

  /** Why the wearer may not log in, null when it may. */
  private ErrorCodes refusedLogin(WearerRec w, ErrorCodes notSetUp) {
    if (muaCustomer(w) == null) {
      return LOGIN_CUSTOMER_NOT_SET_UP_FOR_MUA;
    } else if (w.welcomeStatus == MUAWearerProfile.WELCOMESTATUS_NOT_SENT) {
      return notSetUp;
    } else if (w.inactiveDate != null && !LocalDate.parse(w.inactiveDate).isAfter(LocalDate.now())) {
      return LOGIN_WEARER_PROFILE_INACTIVE;
    } else if (locked(w)) {
      return LOGIN_ACCOUNT_LOCKED;
    }
    return null;
  }

  private boolean locked(WearerRec w) {
    return w.startLockTime > 0 && System.currentTimeMillis() < w.startLockTime + data.mua.lockMinutes * 60_000L;
  }

  /** Counts a failed login or PIN: the code given, or {@link ErrorCodes#LOGIN_ACCOUNT_LOCKED_NOW} when it locks. */
  private ErrorCodes failed(WearerRec w, ErrorCodes code) {
    if (++w.failedLoginCount < data.mua.maxFailedLogins) {
      return code;
    }
    w.failedLoginCount = 0;
    w.startLockTime = System.currentTimeMillis();
    return LOGIN_ACCOUNT_LOCKED_NOW;
  }

  private static void loggedIn(WearerRec w) {
    w.failedLoginCount = 0;
    w.startLockTime = 0;
    w.welcomeStatus = MUAWearerProfile.WELCOMESTATUS_ACTIVE;
  }

  // ----------------------------------------------------------------------------------------- profile and dashboard

  public WearerProfileResponseDTO getWearerProfileDetails(MUABasicRequestDTO request) {
    WearerProfileResponseDTO response = new WearerProfileResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      WebPortal.CustomerRec customer = data.webPortal.customerByNumber(w.customer);
      response.setWearerNumber(w.wearerNumber);
      response.setFullName(w.fullName);
      response.setCustomerName(customer == null ? null : customer.name);
      response.setDepartmentName(customer == null ? null : customer.departments.stream()
          .filter(d -> d.id == w.department).map(d -> d.description).findFirst().orElse(null));
      response.setUsername(w.username);
      response.setEmail(w.email);
      response.setPhoneNumber(w.phoneNumber);
      response.setRepairCompleted(w.repairCompleted);
      response.setNewGarmentsDelivered(w.newGarmentsDelivered);
      response.setNewGarmentsDelayed(w.newGarmentsDelayed);
      response.setGarmentsReplacement(w.garmentsReplacement);
      response.setSendNotificationToEmail(w.sendNotificationToEmail);
      return code(response, CODE_OK);
    }
  }

  public MUABasicResponseDTO updateWearerProfile(UpdateWearerProfileRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      String email = blankToNull(request.getEmail());
      if (email != null && data.wearers.stream().anyMatch(o -> o != w && email.equalsIgnoreCase(o.email))) {
        return code(response, MYPROFILE_NOT_UNIQUE_EMAIL);
      }
      w.email = email;
      w.phoneNumber = blankToNull(request.getPhoneNumber());
      w.repairCompleted = request.isRepairCompleted();
      w.newGarmentsDelivered = request.isNewGarmentsDelivered();
      w.newGarmentsDelayed = request.isNewGarmentsDelayed();
      w.garmentsReplacement = request.isGarmentsReplacement();
      w.sendNotificationToEmail = request.isSendNotificationToEmail();
      return code(response, CODE_OK);
    }
  }

  public DashboardResponseDTO getDashboard(MUABasicRequestDTO request) {
    DashboardResponseDTO response = new DashboardResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      CustomerRec customer = w == null ? null : muaCustomer(w);
      if (customer == null) {
        return code(response, w == null ? GENERIC_ERROR : LOGIN_CUSTOMER_NOT_SET_UP_FOR_MUA);
      }
      response.setShowMyGarments(customer.inventory);
      response.setShowRepairs(customer.repairs);
      response.setShowLostAndFound(customer.lostAndFound);
      return code(response, CODE_OK);
    }
  }

  public WearerNameResponseDTO getWearerName(MUABasicRequestDTO request) {
    WearerNameResponseDTO response = new WearerNameResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      response.setWearerName(w.fullName);
      return code(response, CODE_OK);
    }
  }

  public WearerContactInfoResponseDTO getWearerContactInfo(MUABasicRequestDTO request) {
    WearerContactInfoResponseDTO response = new WearerContactInfoResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      response.setPhoneNumber(w.phoneNumber);
      response.setEmail(w.email);
      return code(response, CODE_OK);
    }
  }

  // ------------------------------------------------------------------------------------------- passwords and PINs

  public ChangePasswordValidationDataResponseDTO getPasswordValidationData(MUABasicRequestDTO request) {
    ChangePasswordValidationDataResponseDTO response = new ChangePasswordValidationDataResponseDTO();
    synchronized (data) {
      return code(rules(response), wearer(request.getWearerID()) == null ? GENERIC_ERROR : CODE_OK);
    }
  }

  public PasswordComplexityResponseDTO getPasswordComplexity(PasswordComplexityRequestDTO request) {
    PasswordComplexityResponseDTO response = new PasswordComplexityResponseDTO();
    synchronized (data) {
      WearerRec w = byToken(request.getToken(), false);
      return code(rules(response), w == null ? USER_LOGIN_INVALID_CREDENTIALS : CODE_OK);
    }
  }

  public MUABasicResponseDTO changeWearerPassword(ChangeWearerPasswordRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null || !meetsRules(request.getNewPassword())) {
        return code(response, GENERIC_ERROR);
      } else if (w.password == null || !w.password.equals(request.getCurrentPassword())) {
        return code(response, USER_LOGIN_INVALID_CREDENTIALS);
      }
      w.password = request.getNewPassword();
      return code(response, CODE_OK);
    }
  }

  /** Mails the wearer (by user name or e-mail address) a link to set a new password. */
  public MUABasicResponseDTO forgotPassword(ForgotPasswordRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = byUsernameOrEmail(request.getUsername());
      if (w == null || w.email == null) {
        return code(response, USER_LOGIN_INVALID_CREDENTIALS);
      }
      w.tokenReset = UUID.randomUUID().toString();
      w.tokenResetExpires = System.currentTimeMillis() + data.mua.resetTokenHours * 3_600_000L;
      Outbox.write(w.email, "My Uniform Assistant: reset your password", "Dear " + w.fullName + ",\n\n"
          + "To choose a new password, open " + data.mua.appUrl + "/resetPassword?token=" + w.tokenReset + "\n"
          + "The link works for " + data.mua.resetTokenHours + " hours.\n");
      return code(response, CODE_OK);
    }
  }

  public MUABasicResponseDTO saveNewPassword(SaveNewPasswordRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = byToken(request.getToken(), false);
      if (w == null) {
        return code(response, USER_LOGIN_INVALID_CREDENTIALS);
      } else if (!meetsRules(request.getNewPassword())) {
        return code(response, GENERIC_ERROR);
      }
      w.password = request.getNewPassword();
      w.tokenReset = null;
      loggedIn(w);
      return code(response, CODE_OK);
    }
  }

  /** Mails the logged in wearer a link to set a new PIN. */
  public MUABasicResponseDTO forgottenPin(MUABasicRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null || w.email == null) {
        return code(response, GENERIC_ERROR);
      }
      w.pinToken = UUID.randomUUID().toString();
      w.pinTokenExpires = System.currentTimeMillis() + data.mua.resetTokenHours * 3_600_000L;
      Outbox.write(w.email, "My Uniform Assistant: reset your PIN", "Dear " + w.fullName + ",\n\n"
          + "To choose a new PIN, open " + data.mua.appUrl + "/resetPin?token=" + w.pinToken + "\n"
          + "The link works for " + data.mua.resetTokenHours + " hours.\n");
      return code(response, CODE_OK);
    }
  }

  public PinResetResponseDTO getDetailsForPinReset(PinResetRequestDTO request) {
    PinResetResponseDTO response = new PinResetResponseDTO();
    synchronized (data) {
      WearerRec w = byToken(request.getToken(), true);
      if (w == null) {
        return code(response, USER_LOGIN_INVALID_CREDENTIALS);
      }
      response.setWearerName(w.fullName);
      response.setPinLength(data.mua.pinLength);
      return code(response, CODE_OK);
    }
  }

  public MUABasicResponseDTO saveNewPin(SaveNewPinRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = byToken(request.getToken(), true);
      String pin = request.getPin();
      if (w == null) {
        return code(response, USER_LOGIN_INVALID_CREDENTIALS);
      } else if (pin == null || pin.length() != data.mua.pinLength || !pin.chars().allMatch(Character::isDigit)) {
        return code(response, LOGIN_INVALID_PIN);
      }
      w.pin = pin;
      w.pinToken = null;
      w.failedLoginCount = 0;
      w.startLockTime = 0;
      return code(response, CODE_OK);
    }
  }

  private <T extends ChangePasswordValidationDataResponseDTO> T rules(T response) {
    response.setMinimumLength(data.mua.passwordMinLength);
    response.setUppercaseRequired(data.mua.passwordUppercase);
    response.setDigitRequired(data.mua.passwordDigit);
    response.setSpecialCharacterRequired(data.mua.passwordSpecialCharacter);
    return response;
  }

  private boolean meetsRules(String password) {
    Settings s = data.mua;
    return password != null && password.length() >= s.passwordMinLength
        && (!s.passwordUppercase || password.chars().anyMatch(Character::isUpperCase))
        && (!s.passwordDigit || password.chars().anyMatch(Character::isDigit))
        && (!s.passwordSpecialCharacter || password.chars().anyMatch(c -> !Character.isLetterOrDigit(c)));
  }

  /** The wearer of a token that has not expired: of a forgotten PIN mail or of a forgot password mail. */
  private WearerRec byToken(String token, boolean pin) {
    long now = System.currentTimeMillis();
    return token == null ? null : data.wearers.stream().filter(w -> pin
        ? token.equals(w.pinToken) && now < w.pinTokenExpires
        : token.equals(w.tokenReset) && now < w.tokenResetExpires).findFirst().orElse(null);
  }

  // ------------------------------------------------------------------------------------------ garments and repairs

  public GarmentsPerWearerResponseDTO getWearerGarments(MUABasicRequestDTO request) {
    GarmentsPerWearerResponseDTO response = new GarmentsPerWearerResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      Map<String, MUAGarmentDTO> garments = new LinkedHashMap<>();
      for (UniqueItemRec item : garmentsOf(w, true)) {
        MUAGarmentDTO garment = garments.computeIfAbsent(item.productCode + "/" + item.size, k -> new MUAGarmentDTO());
        garment.setProductCode(item.productCode);
        garment.setProductDescription(item.productDescription);
        garment.setSize(item.size);
        garment.setQuantity(garment.getQuantity() + 1);
      }
      response.setGarments(new ArrayList<>(garments.values()));
      return code(response, CODE_OK);
    }
  }

  public UniqueItemsPerGarmentResponseDTO getUniqueItemsPerGarment(UniqueItemsPerGarmentRequestDTO request) {
    UniqueItemsPerGarmentResponseDTO response = new UniqueItemsPerGarmentResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      response.setUniqueItems(garmentsOf(w, true).stream().filter(g -> g.productCode.equals(request.getProductCode()))
          .map(g -> uniqueItem(w, g)).collect(Collectors.toCollection(ArrayList::new)));
      return code(response, CODE_OK);
    }
  }

  public RepairsPerWearerResponseDTO getAllGarmentRepairs(MUABasicRequestDTO request) {
    RepairsPerWearerResponseDTO response = new RepairsPerWearerResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      ArrayList<MUARepairDTO> repairs = new ArrayList<>();
      for (UniqueItemRec g : garmentsOf(w, false)) {
        for (RepairRec r : data.repairs) {
          if (r.idCode.equals(g.idCode)) {
            MUARepairDTO repair = new MUARepairDTO();
            repair.setRepairID(r.id);
            repair.setIdCode(r.idCode);
            repair.setProductDescription(g.productDescription);
            Flag flag = flag(w, r.flagType);
            repair.setFlagDescription(flag == null ? null : flag.getDescription());
            repair.setRemark(r.remark);
            repair.setRequestDate(r.startDate);
            repair.setCompletedDate(r.completedDate);
            repairs.add(repair);
          }
        }
      }
      repairs.sort((a, b) -> b.getRequestDate().compareTo(a.getRequestDate()));
      response.setRepairs(repairs);
      return code(response, CODE_OK);
    }
  }

  public RepairScanResponseDTO validateRepairScan(RepairScanRequestDTO request) {
    RepairScanResponseDTO response = new RepairScanResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      UniqueItemRec[] garment = new UniqueItemRec[1];
      ErrorCodes code = repairScan(w, request.getIdCode(), garment);
      if (code == CODE_OK) {
        response.setUniqueItem(uniqueItem(w, garment[0]));
      }
      return code(response, code);
    }
  }

  /** Flags a garment of the wearer for repair with the plant's automatic flag "repair requested by web". */
  public String createRepairFlag(CreateRepairFlagRequestDTO request) {
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return GENERIC_ERROR.getErrorCode();
      }
      UniqueItemRec[] garment = new UniqueItemRec[1];
      ErrorCodes code = repairScan(w, request.getIdCode(), garment);
      if (code != CODE_OK) {
        return code.getErrorCode();
      } else if (flag(w, AutomaticFlag.AUTOMATICFLAG_REPAIRWEB) == null) {
        return NO_FLAG_FOUND_FOR_AUTOMATIC_EVENT.getErrorCode();
      }
      RepairRec repair = new RepairRec();
      repair.id = data.repairs.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      repair.idCode = garment[0].idCode;
      repair.flagType = AutomaticFlag.AUTOMATICFLAG_REPAIRWEB;
      repair.remark = blankToNull(request.getRemark());
      repair.startDate = LocalDate.now().toString();
      data.repairs.add(repair);
      return CODE_OK.getErrorCode();
    }
  }

  /** Finds the wearer's garment to repair from its full ID code or its last 5 digits. */
  private ErrorCodes repairScan(WearerRec w, String idCode, UniqueItemRec[] garment) {
    String code = idCode == null ? "" : idCode.trim();
    if (code.isEmpty()) {
      return REPAIR_SCAN_INVALID_GARMENT;
    }
    UniqueItemRec g;
    if (code.length() <= 5) {
      List<UniqueItemRec> matching = garmentsOf(w, false).stream().filter(i -> i.idCode.endsWith(code))
          .collect(Collectors.toList());
      if (matching.size() != 1) {
        return REPAIR_SCAN_NOT_VALID_COMBINATION;
      }
      g = matching.get(0);
    } else {
      g = data.garments.stream().filter(i -> i.idCode.equals(code)).findFirst().orElse(null);
      if (g == null) {
        return REPAIR_SCAN_INVALID_GARMENT;
      } else if (g.wearer != w.id) {
        return REPAIR_SCAN_NOT_VALID_COMBINATION;
      }
    }
    if (!g.inCirculation) {
      return REPAIR_SCAN_GARMENT_NOT_IN_CIRCULATION;
    } else if (pendingRepair(g) != null) {
      return REPAIR_SCAN_GARMENT_ALREADY_FLAGGED;
    }
    garment[0] = g;
    return CODE_OK;
  }

  private RepairRec pendingRepair(UniqueItemRec g) {
    return data.repairs.stream().filter(r -> r.idCode.equals(g.idCode) && r.completedDate == null).findFirst()
        .orElse(null);
  }

  // ----------------------------------------------------------------------------------------------- lost and found

  public GarmentsForLostItemsResponseDTO getGarmentsForLostItems(MUABasicRequestDTO request) {
    GarmentsForLostItemsResponseDTO response = new GarmentsForLostItemsResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      response.setGarments(garmentsOf(w, true).stream().map(g -> uniqueItem(w, g))
          .collect(Collectors.toCollection(ArrayList::new)));
      ArrayList<Flag> flags = new ArrayList<>();
      for (int type : LOST_ITEM_FLAG_TYPES) {
        Flag flag = flag(w, type);
        if (flag != null) {
          flags.add(flag);
        }
      }
      response.setLostItemFlags(flags);
      return code(response, CODE_OK);
    }
  }

  public LostItemsHistoryPerWearerResponseDTO getLostAndFoundItemsForWearer(MUABasicRequestDTO request) {
    LostItemsHistoryPerWearerResponseDTO response = new LostItemsHistoryPerWearerResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      if (w == null) {
        return code(response, GENERIC_ERROR);
      }
      ArrayList<LostItemsHistory> lostItems = new ArrayList<>();
      data.lostItems.stream().filter(l -> l.wearer == w.id)
          .sorted((a, b) -> b.startDate.compareTo(a.startDate)).forEach(l -> {
            LostItemsHistory history = new LostItemsHistory(l.id);
            history.setStartDate(Date.valueOf(l.startDate));
            history.setLeftIn(l.leftIn);
            history.setLostItemFlag(flag(w, l.flagType));
            history.setFreeText(l.freeText);
            history.setStatus(l.status);
            lostItems.add(history);
          });
      response.setLostItems(lostItems);
      return code(response, CODE_OK);
    }
  }

  /**
   * Reports a personal item left in a garment of the wearer: the garment gets the lost item flag, and the phone
   * number given becomes the wearer's contact number.
   */
  public MUABasicResponseDTO createLostItemFlagAndContact(CreateLostItemFlagAndContactRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      WearerRec w = wearer(request.getWearerID());
      UniqueItemRec garment = w == null ? null : garmentsOf(w, true).stream()
          .filter(g -> g.idCode.equals(request.getLeftIn())).findFirst().orElse(null);
      if (garment == null) {
        return code(response, GENERIC_ERROR);
      }
      WebPortal.AutoFlagRec lostFlag = data.webPortal.autoFlags.stream()
          .filter(f -> f.id == request.getLostItemFlagID()).findFirst().orElse(null);
      Flag flag = lostFlag == null || !isLostItemType(lostFlag.flagType) ? null : flag(w, lostFlag.flagType);
      if (flag == null || flag.getID() != request.getLostItemFlagID()) {
        return code(response, NO_FLAG_FOUND_FOR_AUTOMATIC_EVENT);
      }
      LostItemRec lost = new LostItemRec();
      lost.id = data.lostItems.stream().mapToLong(l -> l.id).max().orElse(0) + 1;
      lost.wearer = w.id;
      lost.startDate = LocalDate.now().toString();
      lost.leftIn = garment.idCode;
      lost.flagType = lostFlag.flagType;
      lost.freeText = blankToNull(request.getFreeText());
      lost.phoneNumber = blankToNull(request.getPhoneNumber());
      data.lostItems.add(lost);
      if (lost.phoneNumber != null) {
        w.phoneNumber = lost.phoneNumber;
      }
      return code(response, CODE_OK);
    }
  }

  /** Removes a pending lost item report of the wearer, and so the flag on its garment. */
  public MUABasicResponseDTO deleteLostItemFlags(DeleteLostItemRequestDTO request) {
    MUABasicResponseDTO response = new MUABasicResponseDTO();
    synchronized (data) {
      boolean removed = data.lostItems.removeIf(l -> l.id == request.getLostItemsHistoryID()
          && l.wearer == request.getWearerID() && l.status == LostItemsHistory.STATUS_IN_PROGRESS);
      return code(response, removed ? CODE_OK : GENERIC_ERROR);
    }
  }

  private static boolean isLostItemType(int flagType) {
    for (int type : LOST_ITEM_FLAG_TYPES) {
      if (type == flagType) {
        return true;
      }
    }
    return false;
  }

  // ------------------------------------------------------------------------------------------------------ helpers

  private WearerRec wearer(long id) {
    return data.wearers.stream().filter(w -> w.id == id).findFirst().orElse(null);
  }

  private WearerRec byUsernameOrEmail(String name) {
    String n = name == null ? "" : name.trim();
    return n.isEmpty() ? null : data.wearers.stream()
        .filter(w -> n.equalsIgnoreCase(w.username) || n.equalsIgnoreCase(w.email)).findFirst().orElse(null);
  }

  /** The MUA set-up of the wearer's customer, null when the customer does not use MUA. */
  private CustomerRec muaCustomer(WearerRec w) {
    return data.mua.customers.stream().filter(c -> c.customer == w.customer).findFirst().orElse(null);
  }

  /** The wearer's garments, or only those in circulation. */
  private List<UniqueItemRec> garmentsOf(WearerRec w, boolean inCirculation) {
    return data.garments.stream().filter(g -> g.wearer == w.id && (g.inCirculation || !inCirculation))
        .collect(Collectors.toList());
  }

  private MUAUniqueItemDTO uniqueItem(WearerRec w, UniqueItemRec g) {
    MUAUniqueItemDTO item = new MUAUniqueItemDTO();
    item.setIdCode(g.idCode);
    item.setProductCode(g.productCode);
    item.setProductDescription(g.productDescription);
    item.setSize(g.size);
    item.setInCirculation(g.inCirculation);
    // the flag of a pending repair or lost item report
    RepairRec repair = pendingRepair(g);
    Integer flagType = repair != null ? Integer.valueOf(repair.flagType) : data.lostItems.stream()
        .filter(l -> g.idCode.equals(l.leftIn) && l.status == LostItemsHistory.STATUS_IN_PROGRESS)
        .map(l -> l.flagType).findFirst().orElse(null);
    Flag flag = flagType == null ? null : flag(w, flagType);
    item.setFlagDescription(flag == null ? null : flag.getDescription());
    return item;
  }

  /** The automatic flag of the type of the wearer's plant (the plant of its customer's business unit), or null. */
  private Flag flag(WearerRec w, int flagType) {
    WebPortal.CustomerRec customer = data.webPortal.customerByNumber(w.customer);
    Data.BusinessUnitRec bu = customer == null ? null : data.businessUnit(customer.businessUnit);
    Data.PlantRec plant = bu == null ? null : data.plant(bu.plant);
    return plant == null ? null : garmentMgr.getAutoFlag(flagType, plant.id);
  }

  private static String blankToNull(String s) {
    return s == null || s.trim().isEmpty() ? null : s.trim();
  }

  private static <T extends MUABasicResponseDTO> T code(T response, ErrorCodes code) {
    response.setErrorCode(code.getErrorCode());
    return response;
  }
}
