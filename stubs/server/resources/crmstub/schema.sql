-- Stand-in for the maker's CRM server (not available here): the tables and columns the gongniu app
-- reads and writes, for H2 in MODE=Oracle. Text columns are VARCHAR2(4000); columns used in date
-- arithmetic, to_char or comparisons are DATE (H2 keeps Oracle's DATE as a timestamp); counts
-- compared as numbers are NUMBER. Every business table has the CRM's system columns
-- (id .. is_deleted, first block of each table). The server fills id, createdate, lastmodifydate,
-- createbyid, lastmodifybyid, ownerid and is_deleted on insert.

-- users and logins ------------------------------------------------------------------------------

CREATE TABLE tp_sys_user (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), login_name VARCHAR2(4000), pwd VARCHAR2(4000),
  usercontact VARCHAR2(40), profile VARCHAR2(4000), str_field7 VARCHAR2(4000),
  createdate DATE, lastmodifydate DATE, is_deleted VARCHAR2(1) DEFAULT '0'
);

-- the CRM's users as records (the dealer's own login and the maker's salesmen)
CREATE TABLE ccuser (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createby VARCHAR2(40), lastmodifyby VARCHAR2(40), currency VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  loginname VARCHAR2(4000), profile VARCHAR2(4000), role VARCHAR2(4000), phone VARCHAR2(4000),
  mobile VARCHAR2(4000), email VARCHAR2(4000), firstname VARCHAR2(4000), lastname VARCHAR2(4000),
  alias VARCHAR2(4000), title VARCHAR2(4000), company VARCHAR2(4000), department VARCHAR2(4000),
  division VARCHAR2(4000), manager VARCHAR2(4000), employeenum VARCHAR2(4000), city VARCHAR2(4000),
  country VARCHAR2(4000), postalcode VARCHAR2(4000), fax VARCHAR2(4000), levels VARCHAR2(4000),
  rylb VARCHAR2(4000), ssqy VARCHAR2(4000), kqcs VARCHAR2(4000), jxkhsj VARCHAR2(4000),
  jxzsr VARCHAR2(4000), wxzh VARCHAR2(4000), wxzhbdzt VARCHAR2(4000), isforecast VARCHAR2(4000),
  isusing VARCHAR2(4000), delegated_approver VARCHAR2(4000), receive_approval_email VARCHAR2(4000),
  language_locale_key VARCHAR2(4000),
  yxxt_d VARCHAR2(4000)
);

CREATE TABLE contact (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  khmc VARCHAR2(40)
);

-- dealers: one row per marketing system (syb) -------------------------------------------------

CREATE TABLE account (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  khmc VARCHAR2(4000), khjc VARCHAR2(4000), syb VARCHAR2(4000), sapzt VARCHAR2(4000),
  dyqyry VARCHAR2(40), leixing VARCHAR2(4000), qd VARCHAR2(4000), sf VARCHAR2(4000), xq VARCHAR2(4000),
  jxssdz VARCHAR2(4000), lxr VARCHAR2(4000), lxfs VARCHAR2(4000), zhsl VARCHAR2(4000),
  yxxt_d VARCHAR2(4000), parent VARCHAR2(40), qyrygh VARCHAR2(4000), qybsc VARCHAR2(4000),
  ispartner VARCHAR2(4000), sfqy VARCHAR2(4000), khlx VARCHAR2(4000), khdd VARCHAR2(4000),
  kddz VARCHAR2(4000), khxxdz VARCHAR2(4000), khxxdz00 VARCHAR2(4000), khxxdz01 VARCHAR2(4000),
  khxxdz02 VARCHAR2(4000), khxxdz03 VARCHAR2(4000), khxxdz04 VARCHAR2(4000), gsgpdm VARCHAR2(4000),
  jingweidu VARCHAR2(4000), jingweidula VARCHAR2(4000), jingweiduco VARCHAR2(4000),
  show_on_map VARCHAR2(4000), fenji VARCHAR2(4000), fax VARCHAR2(4000), sflzqzkh VARCHAR2(4000),
  beizhu VARCHAR2(4000), zys VARCHAR2(4000), nsr VARCHAR2(4000), fhdz VARCHAR2(4000),
  sapdjsxc VARCHAR2(4000), hangye VARCHAR2(4000), dianhua VARCHAR2(4000), yx VARCHAR2(4000),
  djs VARCHAR2(4000), wangzhi VARCHAR2(4000), bzhyfldm VARCHAR2(4000)
);

-- sharing rows written by MainActivity
CREATE TABLE tp_std_datatable1share (
  id VARCHAR2(40) PRIMARY KEY, accesslevel VARCHAR2(4000), createbyid VARCHAR2(40), isdeleted NUMBER DEFAULT 0,
  createdate DATE, userorgroupid VARCHAR2(40), parentid VARCHAR2(40), lastmodifybyid VARCHAR2(40),
  lastmodifydate DATE, rowcause VARCHAR2(4000)
);

-- notices to the dealer (gnmk: the module, jlid: the record)
CREATE TABLE jxsappxxtz (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  gnmk VARCHAR2(4000), tzlx VARCHAR2(4000), jlid VARCHAR2(40), tzsj DATE, isyd NUMBER DEFAULT 0, jxs VARCHAR2(40)
);

-- shops and their change requests ---------------------------------------------------------------

CREATE TABLE mendian (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  mdbh VARCHAR2(4000), mdfzr VARCHAR2(4000), lxdh VARCHAR2(4000), mddz VARCHAR2(4000),
  sf VARCHAR2(4000), cs VARCHAR2(4000), xq VARCHAR2(4000), zt VARCHAR2(4000), spzt VARCHAR2(4000),
  bz VARCHAR2(4000), dzzb VARCHAR2(4000), dyjxs VARCHAR2(40), dyqyry VARCHAR2(40), bsc VARCHAR2(4000)
);

CREATE TABLE mendianbiangeng (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  dymendian VARCHAR2(40), spzt VARCHAR2(4000), bgzt VARCHAR2(4000), bgyy VARCHAR2(4000), sfbgwz VARCHAR2(4000),
  bgqmdmc VARCHAR2(4000), bgqmdfzr VARCHAR2(4000), bgqmdlxdh VARCHAR2(4000), bgqmdjxs VARCHAR2(40),
  bghmdmc VARCHAR2(4000), bghmdfzr VARCHAR2(4000), bghmdlxdh VARCHAR2(4000), bghmdjxs VARCHAR2(40)
);

-- marketing assets, their change requests and management records --------------------------------

CREATE TABLE yxzc (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  zcmc VARCHAR2(4000), zcgg VARCHAR2(4000), zclx VARCHAR2(4000), zt VARCHAR2(4000), ggcz VARCHAR2(4000),
  tflx VARCHAR2(4000), gghm VARCHAR2(4000), ssmendian VARCHAR2(40), ssjxs VARCHAR2(40),
  tfsl VARCHAR2(4000), scsl VARCHAR2(4000), pfsj DATE, tfsj DATE, zhpdsj DATE, cxjzsj DATE,
  tfdz VARCHAR2(4000), tfzb VARCHAR2(4000), bz VARCHAR2(4000), ssbazyscmc VARCHAR2(4000),
  tp VARCHAR2(4000), ewmtp VARCHAR2(4000), ggtfcs VARCHAR2(4000), ggtfsf VARCHAR2(4000),
  ggtfxq VARCHAR2(4000), ggtfxxdz VARCHAR2(4000), scqd VARCHAR2(4000), gyscgh VARCHAR2(4000),
  dzbl VARCHAR2(4000), gszczfy VARCHAR2(4000), ysjxsbm VARCHAR2(4000), sjhtfbsjq VARCHAR2(4000),
  sjhtfbsjz VARCHAR2(4000), zcmj VARCHAR2(4000), zccd VARCHAR2(4000), zckd VARCHAR2(4000),
  zclh VARCHAR2(4000), zyscjb VARCHAR2(4000), dzlsyy VARCHAR2(4000), sclx VARCHAR2(4000),
  dw VARCHAR2(4000), sfknrzyscrz VARCHAR2(4000), cwbxfy VARCHAR2(4000), zyscrzks VARCHAR2(4000),
  renwu VARCHAR2(4000), zgdqsj VARCHAR2(4000), zhxjsj VARCHAR2(4000), sdlx VARCHAR2(4000),
  bxbl VARCHAR2(4000), rwssjd VARCHAR2(4000), rw VARCHAR2(40)
);

CREATE TABLE yxzcbgsq (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  dyyxzc VARCHAR2(40), dymendian VARCHAR2(40), dyjxs VARCHAR2(40), dyqyry VARCHAR2(40),
  spzt VARCHAR2(4000), bgsj DATE, bgyyms VARCHAR2(4000), bghzt VARCHAR2(4000), bghsl VARCHAR2(4000),
  xctp1 VARCHAR2(4000), xctp2 VARCHAR2(4000), xctp3 VARCHAR2(4000)
);

CREATE TABLE yxzcgljl (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  dyjxs VARCHAR2(40), dymendian VARCHAR2(40), dyyxzc VARCHAR2(40), dypdrw VARCHAR2(40),
  dygys VARCHAR2(40), dygzjl VARCHAR2(40), sl VARCHAR2(4000), czlx VARCHAR2(4000), zt VARCHAR2(4000),
  czsj DATE, czdd VARCHAR2(4000), czzb VARCHAR2(4000), xctp1 VARCHAR2(4000), xctp2 VARCHAR2(4000),
  xctp3 VARCHAR2(4000), qkms VARCHAR2(4000), sszyscmc VARCHAR2(4000), spzt VARCHAR2(4000), spfkyy VARCHAR2(4000)
);

-- stock-take tasks
CREATE TABLE jxszcpdrw (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  dyjxs VARCHAR2(40), rwkssj DATE, rwjssj DATE, wczt VARCHAR2(4000), pdyq VARCHAR2(4000),
  xpdsl NUMBER, ypdsl NUMBER, sypdsl NUMBER, wcbl VARCHAR2(4000), zclx VARCHAR2(4000),
  scbfb VARCHAR2(4000), qrtfkssj DATE, qrtfjssj DATE, qy VARCHAR2(4000)
);

-- areas (lb: 省, 市, 县; shangji: the parent area) and markets -----------------------------------

CREATE TABLE ssx (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  lb VARCHAR2(4000), shangji VARCHAR2(40)
);

CREATE TABLE ssbasc (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  gljxs VARCHAR2(40), zyscmc VARCHAR2(4000), jxsbm VARCHAR2(4000)
);

-- engineering projects, closing requests, supplements ---------------------------------------------

CREATE TABLE gcxmxx (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  xmmc VARCHAR2(4000), xmdz VARCHAR2(4000), xmlx VARCHAR2(4000), xmjd VARCHAR2(4000), jfxm VARCHAR2(4000),
  jflxfs VARCHAR2(4000), yfxm VARCHAR2(4000), yflxfs VARCHAR2(4000), cgfs VARCHAR2(4000), jzmj VARCHAR2(4000),
  yjcgje VARCHAR2(4000), yjcgsj DATE, zyjp VARCHAR2(4000), gnxltj VARCHAR2(4000), xmbwd VARCHAR2(4000),
  sfwtsdd VARCHAR2(4000), sfkqy VARCHAR2(4000), ssjxs VARCHAR2(40), bz VARCHAR2(4000), spzt VARCHAR2(4000),
  ztt VARCHAR2(4000), nbf VARCHAR2(4000), zbt VARCHAR2(4000), sfrccxtxm VARCHAR2(4000),
  rccxtxmbh VARCHAR2(4000), sbsj DATE, zzgjyy VARCHAR2(4000), bhzt VARCHAR2(4000), zsbh VARCHAR2(4000)
);

CREATE TABLE gcxmbhlc (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  gcxmbh VARCHAR2(40), ht1 VARCHAR2(4000), ht2 VARCHAR2(4000), ht3 VARCHAR2(4000), dyqyry VARCHAR2(40),
  xmlx VARCHAR2(4000), zsbh VARCHAR2(4000), xmmc VARCHAR2(4000), xmdz VARCHAR2(4000), xmbwd VARCHAR2(4000),
  gncjxl VARCHAR2(4000), xjcgje VARCHAR2(4000), cjjppp VARCHAR2(4000), zzhjyy VARCHAR2(4000),
  spzt VARCHAR2(4000), bz VARCHAR2(4000)
);

CREATE TABLE gcxmbdsq (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  gcxmbh VARCHAR2(40), ht1 VARCHAR2(4000), ht2 VARCHAR2(4000), ht3 VARCHAR2(4000), dyqyry VARCHAR2(40),
  xmlx VARCHAR2(4000), zsbh VARCHAR2(4000), xmmc VARCHAR2(4000), xmdz VARCHAR2(4000),
  gncjxl VARCHAR2(4000), xjcgje VARCHAR2(4000), spzt VARCHAR2(4000), bz VARCHAR2(4000), bdsj DATE
);

-- work requests and work records --------------------------------------------------------------

CREATE TABLE gzhqssq (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  sqr VARCHAR2(4000), lxdh VARCHAR2(4000), dymendian VARCHAR2(40), zt VARCHAR2(4000), nr VARCHAR2(4000),
  dyjxs VARCHAR2(40), sj DATE, tjtp1 VARCHAR2(4000), tjtp2 VARCHAR2(4000), qyjlyj VARCHAR2(4000),
  xsbyj VARCHAR2(4000), sczxyj VARCHAR2(4000), qtxgbmyj VARCHAR2(4000)
);

CREATE TABLE gzjl (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  gzlx VARCHAR2(4000), dymd VARCHAR2(40), dyjxs VARCHAR2(40), sj DATE, jssj DATE, qkms VARCHAR2(4000),
  dd VARCHAR2(4000), xctp1 VARCHAR2(4000), xctp2 VARCHAR2(4000), xctp3 VARCHAR2(4000), xctp4 VARCHAR2(4000)
);

-- dealer staff
CREATE TABLE jxsryxx (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  ssjxs VARCHAR2(40), bm VARCHAR2(4000), zw VARCHAR2(4000), sjh VARCHAR2(4000), zt VARCHAR2(4000),
  beizhu VARCHAR2(4000)
);

-- daily shipment reports: 46 quantities, and 5 totals the back office fills
CREATE TABLE aljxsch (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), createdate DATE, lastmodifydate DATE,
  createbyid VARCHAR2(40), lastmodifybyid VARCHAR2(40), ownerid VARCHAR2(40), recordtype VARCHAR2(4000),
  currency VARCHAR2(4000), lbsaddress VARCHAR2(4000), is_locked VARCHAR2(4000), is_deleted VARCHAR2(1) DEFAULT '0',
  sjrq DATE, ssjxs VARCHAR2(40), spzt VARCHAR2(4000),
  chddy VARCHAR2(4000), chtdy VARCHAR2(4000), chthdy VARCHAR2(4000), chxddy VARCHAR2(4000),
  chmbdy VARCHAR2(4000), chg04xl VARCHAR2(4000), xg04xl VARCHAR2(4000), chg05xl VARCHAR2(4000),
  chg06xl VARCHAR2(4000), chxg06xl VARCHAR2(4000), chg07xl VARCHAR2(4000), chg09xl VARCHAR2(4000),
  chg15xl VARCHAR2(4000), chg18xl VARCHAR2(4000), chg19xl VARCHAR2(4000), chg20xl VARCHAR2(4000),
  chg21xl VARCHAR2(4000), chg22xl VARCHAR2(4000), chg26xl VARCHAR2(4000), chg28xl VARCHAR2(4000),
  chg30xl VARCHAR2(4000), chg32xl VARCHAR2(4000), chg33xl VARCHAR2(4000), chdjcy VARCHAR2(4000),
  chdhy VARCHAR2(4000), chczzjx VARCHAR2(4000), chg01xl VARCHAR2(4000), chxg01xl VARCHAR2(4000),
  chg02xl VARCHAR2(4000), chg03xl VARCHAR2(4000), chg08xl VARCHAR2(4000), chxg09xl VARCHAR2(4000),
  chg10xl VARCHAR2(4000), chg16xl VARCHAR2(4000), chg25xl VARCHAR2(4000), chxg25xl VARCHAR2(4000),
  chg29xl VARCHAR2(4000), chgwxl VARCHAR2(4000), chdlq VARCHAR2(4000), chshdqcf VARCHAR2(4000),
  chznjjs VARCHAR2(4000), chg11xl VARCHAR2(4000), chg24xl VARCHAR2(4000), chg27xl VARCHAR2(4000),
  chdsd VARCHAR2(4000), chhqs VARCHAR2(4000),
  ledzchje VARCHAR2(4000), chxkcpje VARCHAR2(4000), chlkcpje VARCHAR2(4000), chtsclje VARCHAR2(4000),
  shdqzchje VARCHAR2(4000)
);

-- pick lists (getPickListValue) and uploaded images (uploadImg, GET /img/<id>) --------------------

CREATE TABLE tp_sys_picklist (
  id VARCHAR2(40) PRIMARY KEY, objectapiname VARCHAR2(4000), fieldapi VARCHAR2(4000),
  field_id VARCHAR2(4000), codekey VARCHAR2(4000), codevalue VARCHAR2(4000),
  isdefaultvalue VARCHAR2(4000), isactive VARCHAR2(4000), sortorder NUMBER, "key" VARCHAR2(4000)
);

CREATE TABLE tp_sys_img (
  id VARCHAR2(40) PRIMARY KEY, name VARCHAR2(4000), imgtype VARCHAR2(4000), content BLOB, createdate DATE
);
